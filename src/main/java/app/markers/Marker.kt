package app.markers

/** A mark with no members of its own. */
interface Marker
