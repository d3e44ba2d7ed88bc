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
                watchShot(cardView, ixdaTra)
            }

            1 -> {
                sendStats(cardView, ixdaTra)
            }

            2 -> {
                episodeShot(cardView, ixdaTra)
            }

            else -> {
                webViewSurvey(cardView, ixdaTra)
            }
        }
    }

    private fun watchShot(cardView: IxdaTraCardView, ixdaTra: ShortPlay) {
        with(cardView) {
            // If the callback is unset, the click does nothing.
            onSaveShort?.invoke(ixdaTra)
        }
    }

    private fun sendStats(cardView: IxdaTraCardView, ixdaTra: ShortPlay) {
        with(cardView) {
            onShareShort?.invoke(ixdaTra)
        }
    }

    private fun episodeShot(cardView: IxdaTraCardView, ixdaTra: ShortPlay) {
        with(cardView) {
            onEpisodeData?.invoke(ixdaTra)
        }
    }

    private fun webViewSurvey(cardView: IxdaTraCardView, ixdaTra: ShortPlay) {
        with(cardView) {
            onWatchNow?.invoke(ixdaTra)
        }
    }
}
