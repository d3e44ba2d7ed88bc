package app.dialog

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.base.BaseActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.nlbn.ads.util.AppOpenManager

class ViewClickHandler(
    val owner: NoConnectDialog,
    val kind: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Kind 0 finishes every activity in the task. Any other kind opens system settings, and
        // does nothing if no activity is attached.
        when (kind) {
            0 -> owner.baseActivity.finishAffinity()
            else -> {
                // This runs before the launch, so MainActivity's app-resume handling is already
                // off when the user returns from settings.
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity::class.java)
                val activity: BaseActivity<*>? = owner.baseActivity
                if (activity != null) {
                    activity.activityLauncher.launch(Intent(Settings.ACTION_SETTINGS))
                }
            }
        }
    }

}
