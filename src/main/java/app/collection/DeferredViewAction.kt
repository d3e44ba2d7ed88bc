package app.collection

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.base.BaseActivity
import app.base.BaseFragment
import app.history.ui.HistoryFragment
import app.ixdatra.ForYouAdFragment
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * A zero-argument action picked by kind. Host and holder are cast for that kind, so a mismatched
 * pair throws ClassCastException only when the action is invoked, not when it is built.
 */
class DeferredViewAction(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val holder: Any?,
) : () -> Any {
    override operator fun invoke(): Any =
        when (kind) {
            // Opens the saved play in RenvaLorActivity.
            0 -> {
                // Kind 0 and the fallback branch build the same extras and differ only in the
                // fragment type the host must be.
                host as MyCollectionFragment
                val ixdaTra = holder as IxdaTraLocal
                val extras =
                    bundleOf(
                            "SHORT_PLAY_KEY" to ixdaTra.ixdaTra,
                            "SHORT_PLAY_INDEX_KEY" to ixdaTra.shortIndex,
                            "SHORT_PLAY_PLAY_TO_SECOND_KEY" to ixdaTra.shortSecond,
                            "NAVIGATE_FROM_MY_LIST_KEY" to true,
                        )
                // The same request code, 12, is used for both navigation kinds.
                host.startActivityFromFragment(RenvaLorActivity::class.java, extras)
                // Returns Unit so every branch yields a non-null Any.
                Unit
            }
            // Shows the language loading shimmer.
            1 -> {
                host as LanguageActivity
                val shimmer =
                    LayoutInflater.from(host).inflate(R.layout.layout_shimer_language, null) as ShimmerFrameLayout
                val holderParent =
                    holder as FrameLayout
                // Clearing first keeps at most one shimmer in the holder when the action runs more
                // than once.
                holderParent.removeAllViews()
                holderParent.addView(shimmer)
            }
            // Shows the native ad loading shimmer, if there is a container.
            2 -> {
                host as BaseActivity<*>
                val shimmer =
                    LayoutInflater.from(host).inflate(R.layout.layout_shimer_native_all, null) as ShimmerFrameLayout
                // A null holder is tolerated here. The shimmer is still inflated but never
                // attached.
                val holderParent =
                    holder as FrameLayout?
                holderParent?.removeAllViews()
                holderParent?.addView(shimmer)
                Unit
            }
            // Shows the full native ad loading shimmer.
            3 -> {
                host as ForYouAdFragment
                host.binding.adContainer.removeAllViews()
                // The holder supplies the inflation context. The container comes from the
                // fragment's binding and is cleared before the shimmer is added.
                val shimmer = LayoutInflater.from(holder as BaseActivity<*>).inflate(R.layout.shimmer_native_full, null)
                host.binding.adContainer.addView(shimmer)
            }
            // Opens the watched play in RenvaLorActivity.
            else -> {
                // Every kind outside 0..3 lands here, including negative values.
                host as HistoryFragment
                val ixdaTra = holder as IxdaTraLocal
                val extras =
                    bundleOf(
                            "SHORT_PLAY_KEY" to ixdaTra.ixdaTra,
                            "SHORT_PLAY_INDEX_KEY" to ixdaTra.shortIndex,
                            "SHORT_PLAY_PLAY_TO_SECOND_KEY" to ixdaTra.shortSecond,
                            "NAVIGATE_FROM_MY_LIST_KEY" to true,
                        )
                host.startActivityFromFragment(RenvaLorActivity::class.java, extras)
                Unit
            }
        }
}
