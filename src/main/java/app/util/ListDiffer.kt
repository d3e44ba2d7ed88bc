package app.util

/** What a dialog was opened from: the owner (e.g. the home screen) and the kind of opening. */
class ListDiffer(val owner: Any, val kind: Int)
