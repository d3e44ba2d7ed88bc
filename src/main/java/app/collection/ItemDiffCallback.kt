package app.collection

import androidx.recyclerview.widget.DiffUtil
import app.language.LanguageDisplay
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import content.ContentSection
import episode.EpisodeDisplay
import episodepage.EpisodePageDisplay
import listing.ListingItem
import placeholder.PlaceholderItem

/**
 * One callback for many lists; type picks the item model, and each branch casts, so a mismatched
 * type throws ClassCastException during diffing.
 */
class ItemDiffCallback(private val type: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                oldItem as IxdaTraLocal
                newItem as IxdaTraLocal
                // Content equality relies on hashCode, so two different items that collide are
                // treated as unchanged.
                oldItem.hashCode() == newItem.hashCode()
            }

            1 -> {
                oldItem as ListingItem
                newItem as ListingItem
                oldItem.state == newItem.state
            }

            // Types 2 and 3 compare any item kind by hashCode without casting.
            2 -> oldItem.hashCode() == newItem.hashCode()

            3 -> oldItem.hashCode() == newItem.hashCode()

            4 -> {
                oldItem as EpisodeDisplay
                newItem as EpisodeDisplay
                oldItem.isSelect == newItem.isSelect && oldItem.isSee == newItem.isSee && oldItem.isReward == newItem.isReward
            }

            5 -> {
                // Placeholders always count as changed, so they rebind on every diff.
                if (oldItem is PlaceholderItem && newItem is PlaceholderItem) {
                    false
                } else {
                    if (oldItem is ShortPlay && newItem is ShortPlay) {
                        oldItem.hashCode() == newItem.hashCode()
                    } else {
                        // Non-list, non-ShortPlay pairs are treated as unchanged; two lists
                        // compare by hashCode.
                        oldItem !is List<*> || newItem !is List<*> || oldItem.hashCode() == newItem.hashCode()
                    }
                }
            }

            6 -> {
                oldItem as EpisodePageDisplay
                newItem as EpisodePageDisplay
                oldItem.isSelect == newItem.isSelect
            }

            7 -> {
                oldItem as LanguageDisplay
                newItem as LanguageDisplay
                oldItem.isSelect == newItem.isSelect && oldItem.isShowFocus == newItem.isShowFocus
            }

            // Type 8 (home rows): a row changes when its dramas change.
            8 -> (oldItem as? Pair<*, *>)?.second == (newItem as? Pair<*, *>)?.second

            9 -> {
                oldItem as ShortPlay
                newItem as ShortPlay
                // Casts only to fail fast on wrong types; contents always count as equal.
                true
            }

            else -> {
                oldItem as IxdaTraLocal
                newItem as IxdaTraLocal
                oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    /**
     * Decides identity; when true, areContentsTheSame and getChangePayload are consulted for the
     * pair.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            0 -> {
                oldItem as IxdaTraLocal
                newItem as IxdaTraLocal
                return oldItem.ixdaTra?.id == newItem.ixdaTra?.id
            }

            1 -> {
                oldItem as ListingItem
                newItem as ListingItem
                return oldItem.key == newItem.key
            }

            2, 3 -> {
                return if (oldItem is ShortPlay && newItem is ShortPlay) {
                    oldItem.id == newItem.id
                } else {
                    oldItem is ContentSection && newItem is ContentSection && oldItem.key == newItem.key
                }
            }

            4 -> {
                oldItem as EpisodeDisplay
                newItem as EpisodeDisplay
                return oldItem.index == newItem.index
            }

            5 -> {
                // Any two placeholders are the same item, so a placeholder slot is reused rather
                // than moved.
                return if (oldItem is PlaceholderItem && newItem is PlaceholderItem) {
                    true
                } else {
                    if (oldItem is ShortPlay && newItem is ShortPlay) {
                        oldItem.id == newItem.id
                    } else {
                        // Two lists are the same item when their sizes match, e.g. two 3-element
                        // lists; any other mix is also treated as the same item.
                        // A placeholder and the row that replaces it are different items.
                        oldItem !is PlaceholderItem && newItem !is PlaceholderItem &&
                            (oldItem !is List<*> || newItem !is List<*> || oldItem.size == newItem.size)
                    }
                }
            }

            6 -> {
                oldItem as EpisodePageDisplay
                newItem as EpisodePageDisplay
                return oldItem.indexPage == newItem.indexPage
            }

            7 -> {
                oldItem as LanguageDisplay
                newItem as LanguageDisplay
                return oldItem.type == newItem.type
            }

            8 -> {
                return if (oldItem is Pair<*, *> && newItem is Pair<*, *>) {
                    oldItem.first == newItem.first
                } else true
            }

            9 -> {
                oldItem as ShortPlay
                newItem as ShortPlay
                return oldItem.id == newItem.id
            }

            else -> {
                oldItem as IxdaTraLocal
                newItem as IxdaTraLocal
                return oldItem.ixdaTra?.id == newItem.ixdaTra?.id
            }
        }
    }

    /**
     * Payloads let the bind skip a full rebind; null falls back to a full change.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        when (type) {
            4 -> {
                oldItem as EpisodeDisplay
                newItem as EpisodeDisplay

                val diffBundle = ArrayList<String>()

                // Each changed flag adds its own key, so several can arrive together, e.g. select
                // plus seen gives two entries.
                if (oldItem.isSelect != newItem.isSelect) {
                    diffBundle.add("UPDATE_STATE_SELECT_EPISODE_PAYLOAD")
                }
                if (oldItem.isSee != newItem.isSee) {
                    diffBundle.add("UPDATE_STATE_SEE_PAYLOAD")
                }
                if (oldItem.isReward != newItem.isReward) {
                    diffBundle.add("UPDATE_STATE_REWARD_PAYLOAD")
                }

                // Empty means no tracked flag changed, so null is returned.
                return if (diffBundle.isEmpty()) null else {
                    diffBundle
                }
            }

            7 -> {
                oldItem as LanguageDisplay
                newItem as LanguageDisplay
                return if (oldItem.isSelect == newItem.isSelect && oldItem.isShowFocus == newItem.isShowFocus) null else "UPDATE_STATE_SELECT_PAYLOAD"
            }

            6 -> {
                oldItem as EpisodePageDisplay
                newItem as EpisodePageDisplay
                return if (oldItem.isSelect != newItem.isSelect) "UPDATE_STATE_SELECT_PAGE_PAYLOAD" else null
            }

            else -> return super.getChangePayload(oldItem, newItem)
        }
    }
}
