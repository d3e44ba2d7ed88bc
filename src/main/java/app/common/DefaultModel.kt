package app.common

/** The model that DefaultCallback 17 creates on first use; its callers read no members. */
class DefaultModel
