package state

/**
 * The cached state of a data source with the version it was read at: nothing read yet, a failed
 * read, an observed value, or final.
 */
sealed class TableState(val version: Int)

/**
 * -1 means nothing has been read yet, so there is no version.
 */
object EmptyState : TableState(-1)

class ClosedState(version: Int) : TableState(version)

class ObservedState(version: Int) : TableState(version)

class ReadyState(version: Int) : TableState(version)
