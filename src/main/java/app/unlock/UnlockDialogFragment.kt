package app.unlock

import android.view.View
import app.base.BaseDialogFragment
import app.network.getColor
import app.network.getDimension
import app.network.loadImage
import app.network.setDebouncedClickListener
import app.network.setGradientBackground
import com.zenvovia.liveshort.ixdatra.goodreels.R
import app.ui.binding.UnlockDlgBinding
import app.dialog.RewardDialogListener

/**
 * Shows the range of episodes an unlock covers, read from the arguments bundle; missing arguments
 * fall back to 0.
 */
class UnlockDialogFragment : BaseDialogFragment<UnlockDlgBinding>(R.layout.unlock_dlg) {

    var thumbnailUrl: String? = null
    var unlockStartPage = 0
    var unlockEndPage = 0
    var listener: RewardDialogListener? = null

    override fun initViews() {
        thumbnailUrl = arguments?.getString("THUMBNAIL_KEY")
        unlockStartPage = arguments?.getInt("PAGE_UNLOCK_START_KEY", 0) ?: 0
        unlockEndPage = arguments?.getInt("PAGE_UNLOCK_END_KEY", 0) ?: 0
        val totalEpisode = arguments?.getInt("TOTAL_EPISODE_KEY", 0) ?: 0
        // Clamps the end page to the episode count, e.g. end 12 with 10 episodes shows 10.
        val lastEpisode = if (unlockEndPage > totalEpisode) totalEpisode else unlockEndPage

        (getBinding() as UnlockDlgBinding).apply {
            // The start page is shown one-based, so stored 4 with end 6 reads as episodes 5 to 6.
            titleText.text =
                getString(R.string.unlock_content, "${unlockStartPage + 1}", "${lastEpisode}")
            // Hides the range text when the one-based start equals the clamped end, a single
            // episode.
            titleText.visibility = if (unlockStartPage + 1 == lastEpisode) View.GONE else View.VISIBLE
            // A null URL becomes the text "null" here rather than being skipped.
            avatarImage.loadImage(thumbnailUrl.toString())
            actionsLayout.setGradientBackground(
                intArrayOf(getColor(R.color.color_FADD64), getColor(R.color.color_F442B9)),
                getDimension(R.dimen.dimen_300)
            )
            // Action type 0 unlocks; 1 closes, and both also dismiss.
            actionsLayout.setDebouncedClickListener(
                action = UnlockDialogClickListener(this@UnlockDialogFragment, 0)
            )

            lockIcon.setDebouncedClickListener(
                action = UnlockDialogClickListener(this@UnlockDialogFragment, 1)
            )
        }
    }
}
