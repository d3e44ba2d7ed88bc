package app.work

/** What hosts a profile-installer callback's work; it takes no calls of its own. */
interface WorkHost
