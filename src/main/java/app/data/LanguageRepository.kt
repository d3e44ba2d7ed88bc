package app.data

/** Held by the language screen's view model; it has no data of its own. */
class LanguageRepository
