package app.base

import androidx.appcompat.app.AppCompatActivity

import app.splash.callback.TaskCallbackHandler

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus

class AppUpdateListener(
    private val activity: AppCompatActivity,
    isUpdateAvailable: Boolean,
    private val callback: TaskCallbackHandler
) : InstallStateUpdatedListener {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Never changed by the code shown here.
     */
    var retries = 0

    /**
     * Starting work in init means constructing this listener immediately begins the update check
     * or calls back.
     */
    init {
        if (isUpdateAvailable) {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            // Success starts an immediate update flow; the callback is then deferred until the
            // install state reports a download.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            }.addOnFailureListener {
                callback.onCallback()
            }
            // Registered regardless of whether the info request later succeeds or fails.
            appUpdateManager.registerListener(this)
        } else {
            callback.onCallback()
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // Only DOWNLOADED triggers the callback; failed or cancelled installs do not call back
        // through this listener.
        if (state.installStatus() == InstallStatus.DOWNLOADED) callback.onCallback()
    }
}
