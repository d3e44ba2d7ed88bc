package collect

/** Text forms of collections for messages. */
object CollectionFormat {
    /** The items in order, joined by " or " (a single item is just itself). */
    @JvmStatic
    fun describe(items: Collection<*>): String = items.joinToString(" or ")
}
