package enums

/** The values of an enum kept as ints: its entries are the ordinals 1 to count (0 stands for null). */
object EnumOrdinals {
    /**
     * For example, count 3 gives [1, 2, 3].
     */
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
