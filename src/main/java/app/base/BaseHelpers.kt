package app.base

import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

/** Result of BaseActivity's permission launcher. */
interface PermissionCallback {
    fun onAllGranted()

    /** [deniedPermanently]: the permissions the system will no longer ask for. */
    fun onPermissionDenied(deniedPermanently: List<String>)
}

/** The plain dialog BaseDialogFragment shows its view in. */
class BaseDialog(context: Context) : Dialog(context)

/**
 * Hides the navigation bar again whenever it comes back while the activity is immersive.
 */
class SystemUiVisibilityListener(private val activity: Activity) : View.OnSystemUiVisibilityChangeListener {
    @Suppress("DEPRECATION")
    override fun onSystemUiVisibilityChange(visibility: Int) {
        // Acts only once the hide-navigation flag is cleared, that is, the bar has come back.
        if (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0) {
            // Replaces all flags with just these two; sticky mode lets a swipe show the bars only
            // briefly.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}

/** Posted on the root view once it is laid out: kind 0 records the screen width for the layouts. */
class ScreenWidthRecorder(private val activity: BaseActivity<*>, private val kind: Int) : Runnable {
    override fun run() {
        // Other kinds do nothing. The width is 0 if the decor view is not laid out yet.
        if (kind == 0) HelperUtil.widthScreen = activity.window.decorView.width
    }
}
