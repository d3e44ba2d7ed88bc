package emoji

import android.text.Spannable

/** Emoji2's glyph of one emoji in its font. */
typealias EmojiRasterizer = androidx.emoji2.text.TypefaceEmojiRasterizer

/** Emoji2's span that draws an emoji from its font. */
typealias EmojiSpan = androidx.emoji2.text.TypefaceEmojiSpan

/** Told of each emoji found in a text; [getResult] is what the walk produced. */
interface EmojiProcessCallback {
    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean

    fun getResult(): Any?
}

/** The spannable that emoji spans are added to: the text itself when it is spannable. */
class EmojiSpannable(private val text: Spannable) : Spannable by text {
    override fun toString(): String = text.toString()
}
