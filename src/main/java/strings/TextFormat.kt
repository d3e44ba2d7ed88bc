package strings

/** Message formatting. */
object TextFormat {
    /**
     * Replaces each "%s" of [template] by the next argument; extra arguments are appended in
     * square brackets.
     */
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        val out = StringBuilder()
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at == -1) break
            out.append(template, start, at).append(args[i++])
            start = at + 2
        }
        out.append(template, start, template.length)
        if (i < args.size) out.append(args.drop(i).joinToString(", ", " [", "]"))
        return out.toString()
    }
}
