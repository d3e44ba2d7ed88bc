package app.home

import androidx.fragment.app.Fragment
import androidx.work.impl.WorkDatabase
import app.callback.ActionCallback
import app.ads.callbacks.AppPrefs
import app.rate.RateDialogFragment
import java.util.HashMap

class AppExitHandler : RateDialogFragment.CallbackAppRateOption, ActionCallback {
    /**
     * The fragment whose back press opened the rate or exit dialog (Home, For You or Me).
     */
    val target: Any

    constructor(target: Any) {
        this.target = target
    }

    constructor() {
        target = HashMap<Any, Any>()
        HashMap<Any, Any>()
    }

    constructor(workDatabase: WorkDatabase) {
        target = workDatabase
    }

    /**
     * Each exit path increments the shown count before finishing the activity task.
     */
    override fun onExitHome() {
        AppPrefs.rateBackAppShowCount = AppPrefs.rateBackAppShowCount + 1
        (target as Fragment).activity?.finishAffinity()
    }

    override fun onExit() {
        AppPrefs.rateBackAppShowCount = AppPrefs.rateBackAppShowCount + 1
        (target as Fragment).activity?.finishAffinity()
    }


    fun onQuit() {
        AppPrefs.rateBackAppShowCount = AppPrefs.rateBackAppShowCount + 1
        (target as Fragment).activity?.finishAffinity()
    }
}
