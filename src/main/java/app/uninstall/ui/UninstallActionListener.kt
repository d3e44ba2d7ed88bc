package app.uninstall.ui

import android.view.View
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall.UninstallActivity

/**
 * Index 0 leaves for the main screen and closes this one; every other index forwards to a click on
 * binding.tvUninstallGoOn, so its own listener decides the outcome.
 */
class UninstallActionListener(private val activity: UninstallActivity, private val index: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                activity.launchActivity(MainActivity::class.java)
                activity.finish()
            }
            1 -> {
                activity.binding.tvUninstallGoOn.performClick()
            }
            2 -> {
                activity.binding.tvUninstallGoOn.performClick()
            }
            3 -> {
                activity.binding.tvUninstallGoOn.performClick()
            }
            else -> {
                activity.binding.tvUninstallGoOn.performClick()
            }
        }
    }
}
