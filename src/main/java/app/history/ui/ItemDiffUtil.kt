package app.history.ui

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.sdk.shortplay.api.ShortPlay

/** A list diff given as two comparisons. */
open class ItemDiffUtil<T : Any>(
    areItemsTheSame: (T, T) -> Boolean,
    areContentsTheSame: (T, T) -> Boolean,
) : DiffUtil.ItemCallback<T>() {
    private val sameItem = areItemsTheSame
    private val sameContents = areContentsTheSame

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = sameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = sameContents(oldItem, newItem)
}

/** The fields of a drama that a list row shows. */
fun ShortPlay?.toEntity(): List<Any?> = listOf(this?.id, this?.title, this?.coverImage, this?.total, this?.progressState)

/**
 * Comparison uses equals. For two toEntity lists, [1, "A"] against [1, "B"] returns the new list,
 * and equal lists give null.
 */
object PayloadUtil {
    /** The new row content when it differs from the old, else no payload. */
    fun compareContentEntityAndGetPayload(oldItem: Any?, newItem: Any?): Any? = newItem.takeIf { it != oldItem }
}
