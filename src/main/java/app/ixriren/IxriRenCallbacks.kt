package app.ixriren

import ads.AdsManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import app.network.loadImage
import app.observer.IxriRenObserver
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/**
 * After the interstitial (or when none shows): kind 0 (close) dismisses the dialog, else (play)
 * opens the player at the drama on show, from its first episode, and dismisses.
 */
class InterLoadCallback(private val dialog: IxriRenForYouDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 0) {
            // With no drama on show, nothing opens, but the dialog still dismisses.
            dialog.viewModel.current?.data?.let { play ->
                dialog.startActivity(
                    Intent(dialog.requireContext(), RenvaLorActivity::class.java)
                        .putExtras(bundleOf("SHORT_PLAY_KEY" to play, "SHORT_PLAY_INDEX_KEY" to 1, "NAVIGATE_FROM_HOME_KEY" to true))
                )
            }
        }
        // Allowing state loss keeps this from throwing if the state was already saved.
        dialog.dismissAllowingStateLoss()
    }
}

/**
 * A preloaded interstitial was used: its slot (kind 0 back home, else hot pick) loads a new one,
 * then the dialog goes on as InterLoadCallback.
 */
class InterShowCallback(private val activity: FragmentActivity, private val dialog: IxriRenForYouDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            // Clears the used ad before requesting a replacement for that slot.
            AdsManager.backHomeInterAd = null
            AdsManager.loadBackHomeInter(activity)
        } else {
            AdsManager.ixriRenInterAd = null
            AdsManager.loadIxriRenInter(activity)
        }
        // From here on, it continues exactly as when no ad was shown.
        InterLoadCallback(dialog, kind)()
    }
}

/** The dramas arrived: the carousel shows their covers, the first one's name and description. */
class DisplayStateCollector(private val dialog: IxriRenForYouDialog) : suspend (CollectionState<List<IxriRenDisplay>>) -> Unit {
    override suspend fun invoke(state: CollectionState<List<IxriRenDisplay>>) {
        // A state without a value, such as loading or an error, leaves the carousel unchanged.
        val items = state.value ?: return
        // Each list gets a new adapter, so every page is rebuilt.
        dialog.binding.vp2IxriRenForYou.adapter = CoverPagerAdapter(items)
        // Reapplies the kept index so that the name and description match the new list.
        IxriRenObserver(dialog, 2).onPageSelected(dialog.viewModel.currentIndex)
    }
}

/** The save button follows the saved flag of the drama on show. */
class ClickStateCollector(private val dialog: IxriRenForYouDialog) : suspend (CollectionState<Boolean>) -> Unit {
    override suspend fun invoke(state: CollectionState<Boolean>) {
        // With no value yet, the button text is left as it is.
        val saved = state.value ?: return
        (dialog.binding.llIxriRenForYouSave.getChildAt(0) as TextView).setText(if (saved) R.string.saved else R.string.save)
    }
}

/** The carousel's pages: one cover each. */
class CoverPagerAdapter(private val items: List<IxriRenDisplay>) : PagerAdapter() {
    override fun getCount() = items.size

    /**
     * Each page object is its ImageView, so matching is by identity.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A new view is made per page, and nothing is recycled because destroyItem only removes
        // it.
        val cover = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        loadImage(cover, items[position].data?.coverImage)
        container.addView(cover)
        return cover
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
