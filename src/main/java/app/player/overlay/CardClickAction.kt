package app.player.overlay

import android.view.View
import com.bytedance.sdk.shortplay.api.ShortPlay

/**
 * The action numbering differs from OverlayClickAction: 0 save, 1 share, 2 episodes, anything else
 * watch now.
 */
internal class CardClickAction(val cardView: IxdaTraCardView, val actionType: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // With no bound short play the click is ignored, so the callbacks never receive null even
        // though their type allows it.
        val ixdaTra = cardView.ixdaTra ?: return
        when (actionType) {
            0 -> {
                saveShort(cardView, ixdaTra)
            }

            1 -> {
                shareShort(cardView, ixdaTra)
            }

            2 -> {
                showEpisodes(cardView, ixdaTra)
            }

            else -> {
                watchNow(cardView, ixdaTra)
            }
        }
    }

    private fun saveShort(cardView: IxdaTraCardView, ixdaTra: ShortPlay) {
        with(cardView) {
            // If the callback is unset, the click does nothing.
            onSaveShort?.invoke(ixdaTra)
        }
    }

    private fun shareShort(cardView: IxdaTraCardView, ixdaTra: ShortPlay) {
        with(cardView) {
            onShareShort?.invoke(ixdaTra)
        }
    }

    private fun showEpisodes(cardView: IxdaTraCardView, ixdaTra: ShortPlay) {
        with(cardView) {
            onEpisodeData?.invoke(ixdaTra)
        }
    }

    private fun watchNow(cardView: IxdaTraCardView, ixdaTra: ShortPlay) {
        with(cardView) {
            onWatchNow?.invoke(ixdaTra)
        }
    }
}
