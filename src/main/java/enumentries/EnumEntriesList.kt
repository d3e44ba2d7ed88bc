package enumentries

import java.io.Serializable

/**
 * A list for enum entries. Kotlin's EnumEntries is a sealed interface, so this is a plain List.
 */
class EnumEntriesList<T : Enum<*>>(val entries: Array<T>) : AbstractList<T>(), Serializable {
    /**
     * Counts the backing array each time, so the size always equals the number of entries given.
     */
    override val size: Int get() = entries.count()

    override fun contains(element: T): Boolean = // An element of another enum type with the same ordinal is not contained
        entries.getOrNull(element.ordinal) == element

    override fun get(index: Int): T {
        // Rejects negative and too-large indexes with a message naming both index and size.
        if (index !in 0 until entries.count()) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.count()}")
        }
        return entries[index]
    }

    /**
     * An entry's ordinal is its position here, so lookup needs no scan.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Each constant appears once, so the first and last index agree.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Serialization writes only the enum class, never the entries array itself.
     */
    private fun writeReplace(): Any {
        // Create a serializable proxy
        return EnumEntriesSerialized(entries)
    }
}
