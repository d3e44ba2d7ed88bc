package emoji

import android.text.Spannable
import androidx.emoji2.text.TypefaceEmojiRasterizer

/** Told of each emoji found in a text; [getResult] is what the walk produced. */
interface EmojiProcessCallback {
    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean

    fun getResult(): Any?
}

/** The spannable that emoji spans are added to: the text itself when it is spannable. */
class EmojiSpannable(private val text: Spannable) : Spannable by text {
    /**
     * Delegation with `by` does not forward toString, so it is passed through here by hand.
     */
    override fun toString(): String = text.toString()
}
