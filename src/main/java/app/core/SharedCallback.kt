package app.core

/** The mark the compat helpers share; what they do comes from their other types. */
interface SharedCallback
