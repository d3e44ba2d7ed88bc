package app.work

import android.view.View
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil

/**
 * Posted on a list once it is laid out: kind 1 records the list's width as the screen width when
 * it is not measured yet (the home rows size the row under the banner from it).
 */
class PostedAction(private val kind: Int, private val owner: Any?, private val view: View) : Runnable {
    override fun run() {
        // Only the first measured width sticks: once widthScreen is non-zero, later layouts leave
        // it as it is. Other kinds do nothing.
        if (kind == 1 && HelperUtil.widthScreen == 0) HelperUtil.widthScreen = view.width
    }
}
