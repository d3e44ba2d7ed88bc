package diff

import app.language.LanguageType

/** What a tap on a row of the language list does: select that language. */
fun interface LanguageClickListener {
    /**
     * A fun interface, so a lambda can be passed, as LanguageActivity does.
     */
    fun onItemClick(type: LanguageType)
}
