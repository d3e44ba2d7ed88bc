package app.base

import androidx.appcompat.app.AppCompatActivity

import app.splash.callback.TaskCallbackHandler

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateListener(
    val activity: AppCompatActivity,
    isUpdateAvailable: Boolean,
    val callback: () -> Unit
) : InstallStateUpdatedListener {
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    var appUpdateInfo: AppUpdateInfo? = null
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
            // The info goes to onResume, which starts the update or calls back; a failed query
            // calls back too.
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener(TaskCallbackHandler(TaskResultCallback {
                    appUpdateInfo = it as AppUpdateInfo
                    onResume()
                }, 1))
                .addOnFailureListener(TaskCallbackHandler(this, 0))
            appUpdateManager.registerListener(this)
        } else {
            callback()
        }
    }

    /**
     * An available (or interrupted) immediate update starts, with request code 500; with none
     * the caller goes on.
     */
    fun onResume() {
        val info = appUpdateInfo ?: return
        val availability = info.updateAvailability()
        if (availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ||
            availability == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            appUpdateManager.startUpdateFlowForResult(
                info,
                activity,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                500
            )
        } else {
            callback()
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // Only DOWNLOADED triggers the callback; failed or cancelled installs do not call back
        // through this listener.
        if (state.installStatus() == InstallStatus.DOWNLOADED) callback()
    }
}
