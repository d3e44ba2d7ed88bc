package app.transition

import android.view.View
import app.ads.callbacks.AppPrefs
import app.presentation.me.MeFragment
import app.rate.RateDialogFragment

/**
 * The rate dialog's listener on the Me tab.
 */
class MeRateListener : RateDialogFragment.CallbackAppRateOption {
    // The wrapped object; its actual type depends on which constructor was used
    @JvmField
    var primaryType: Any? = null

    constructor(value: Any?) {
        primaryType = value
    }

    /**
     * Leaves primaryType null. hideView needs a MeFragment set first.
     */
    constructor()

    /**
     * Only valid when primaryType is a MeFragment. The app is marked rated and the Me tab's rate
     * row is hidden.
     */
    override fun hideView() {
        // The rated flag is saved before the view is touched, so it persists whatever the cast
        // does.
        AppPrefs.setRateApp()
        (primaryType as MeFragment).binding.rateUsLayout.visibility = View.GONE
    }
}
