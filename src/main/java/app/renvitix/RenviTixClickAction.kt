package app.renvitix

import android.view.View
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchActivity
import kotlin.jvm.functions.Function1

/**
 * Shared click handler for the screen; action type 0 goes back, and any other value opens search
 * with default launch options.
 */
class RenviTixClickAction(val activity: RenviTixActivity, val actionType: Int) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when (actionType) {
            0 -> activity.onBackPressed()
            else -> activity.launchActivity(SearchActivity::class.java)
        }
    }
}
