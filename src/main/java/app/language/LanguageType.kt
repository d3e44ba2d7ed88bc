package app.language

/**
 * The app's languages, in the order the name table (nameOf) follows; code is the stored
 * LANGUAGE_SETTING value and the locale the screens apply.
 */
enum class LanguageType(val code: String) {
    /**
     * The order matters because nameOf picks names by ordinal. zh-rCN uses Android's resource
     * qualifier form.
     */
    ZH_RCN("zh-rCN"),
    ZH_RTW("zh-rTW"),
    EN("en"),
    VI("vi"),
    /**
     * "in" is the legacy code Java locales use for Indonesian, in place of "id".
     */
    IN("in"),
    TH("th"),
    KO("ko"),
    JA("ja"),
    PT("pt");

    companion object helper {
        @JvmField
        val DEFAULT = EN

        /** The language stored under [code]; an unknown or missing code gives [DEFAULT]. */
        @JvmStatic
        fun languageBy(code: String?): LanguageType = entries.firstOrNull { it.code == code } ?: DEFAULT
    }
}

/** The language's own name, as the language list and the Me tab show it. */
fun LanguageType.nameOf(): String {
    // The mapping follows the enum ordinal, so reordering LanguageType changes the names,
    // and ordinals above 8 throw.
    return when (ordinal) {
        0 -> "中文（简体）"
        1 -> "中文（繁體）"
        2 -> "English"
        3 -> "Tiếng Việt"
        4 -> "Indonesia"
        5 -> "ประเทศไทย"
        6 -> "한국어"
        7 -> "日本語"
        8 -> "Português"
        else -> throw NoWhenBranchMatchedException()
    }
}
