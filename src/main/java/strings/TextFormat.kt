package strings

import text.StringFormatter

/** Message formatting. */
object TextFormat {
    /** [template] with each "%s" replaced by the next argument. */
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String = StringFormatter.format(template, *args)
}
