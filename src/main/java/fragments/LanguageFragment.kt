package fragments

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment

/**
 * The language screen's native ad slot, filled or cleared by AdLoadCallback (kind 1);
 * isAdLoading marks a request in flight.
 */
class LanguageFragment : BaseFragment<LanguageAdBinding>() {
    var isAdLoading = false

    /**
     * The binding is built in code around a new FrameLayout, not inflated. requireContext throws
     * if the fragment is not attached.
     */
    override fun createBinding() = LanguageAdBinding(FrameLayout(requireContext()))
}

/** The slot's one view: the ad container. */
class LanguageAdBinding(val adContainer: FrameLayout) : ViewBinding {
    override fun getRoot() = adContainer
}
