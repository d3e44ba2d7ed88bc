package app.loader2

/** The database and kind that ActionDispatcher's database form keeps beside it. */
class DatabaseHolder(val database: Any, val kind: Int)
