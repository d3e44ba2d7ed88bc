package app.home

import androidx.work.impl.WorkDatabase
import app.callback.ActionCallback
import app.exit.ExitOptionFragment
import app.list.ListFragment
import app.network.ResultCallback
import app.ads.callbacks.AppPrefs
import app.rate.AppRateDialog
import app.state.CollectionState
import java.util.HashMap

class AppExitHandler : AppRateDialog.CallbackAppRateOption, ActionCallback, ResultCallback {
    /**
     * Each callback casts target to a different fragment type, so only the callbacks matching the
     * constructed target can run without a ClassCastException.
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
        (target as HomeFragment).activity?.finishAffinity()
    }

    override fun onExit() {
        AppPrefs.rateBackAppShowCount = AppPrefs.rateBackAppShowCount + 1
        (target as ExitOptionFragment).activity?.finishAffinity()
    }


    override fun onQuit() {
        AppPrefs.rateBackAppShowCount = AppPrefs.rateBackAppShowCount + 1
        (target as ExitOptionFragment).activity?.finishAffinity()
    }

    override fun onDismiss() {

    }

    override fun onError(e: Throwable) {

    }

    /**
     * Resets the list result state to a fresh empty state on success.
     */
    override fun onSuccess() {
        (target as ListFragment).viewModel.resultState.value = CollectionState()
    }
}
