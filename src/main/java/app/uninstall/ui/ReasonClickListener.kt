package app.uninstall.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall.UninstallReasonActivity

/**
 * Options 1 to 5 store the reason and update the selection, 0 closes, 6 opens settings, any other
 * value submits.
 */
class ReasonClickListener(private val activity: UninstallReasonActivity, private val option: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // selectedReason is set before selectReason so the submit branch sees the latest
                // choice.
                activity.selectedReason = 1
                activity.selectReason(1)
            }
            2 -> {
                activity.selectedReason = 2
                activity.selectReason(2)
            }
            3 -> {
                activity.selectedReason = 3
                activity.selectReason(3)
            }
            4 -> {
                activity.selectedReason = 4
                activity.selectReason(4)
            }
            5 -> {
                activity.selectedReason = 5
                activity.selectReason(5)
            }
            6 -> {
                // opens the system settings page of this app
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}")))
            }
            else -> {
                // reason 5 can only be submitted together with a written description
                if (activity.selectedReason == 5 && activity.binding.etReasonOther.text.isEmpty()) Toast.makeText(activity, activity.getString(R.string.reason_des_other), Toast.LENGTH_LONG).show()
                else {
                    // Submitting only navigates to the main screen; the chosen reason is not
                    // passed along here.
                    activity.launchActivity(MainActivity::class.java)
                    activity.finish()
                }
            }
        }
    }
}
