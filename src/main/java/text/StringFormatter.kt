package text

/** String.format with the default locale. */
object StringFormatter {
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)
}
