package app.converter

import app.language.LanguageType

/** The short-play SDK's content languages for the app's language setting. */
object LanguageConverter {
    /** "zh-rTW" -> ["zh"], "vi" -> ["vi"]; a missing setting gives the default language's. */
    @JvmStatic
    fun toContentLanguages(language: String?): List<String> =
        listOf(LanguageType.languageBy(language).code.substringBefore("-"))
}
