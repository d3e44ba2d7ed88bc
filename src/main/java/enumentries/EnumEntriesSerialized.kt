package enumentries

import java.io.Serializable

/**
 * The serialized form of enum entries.
 */
class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {
    /**
     * Taken from the array's element type, so the proxy holds only the enum class.
     */
    val enumClass: Class<*> = entries.javaClass.componentType!!

    companion object {
        private const val serialVersionUID: Long = 0
    }

    /**
     * Rebuilds from the class's current constants on deserialization.
     */
    private fun readResolve(): Any {
        // Rebuild the entries from the enum class's constants
        val entries = enumClass.enumConstants as Array<Enum<*>>
        return EnumEntriesList(entries)
    }
}
