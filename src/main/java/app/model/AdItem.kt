package app.model

/** A list slot where a native ad goes (the For You feed's ad page). */
class AdItem
