package app.mylist

import android.view.View

class MyListHeaderClickListener(
    private val activity: MyListFragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Kind 0 selects history, 1 selects the collection, and any other value acts as back
        // navigation.
        when (kind) {
            0 -> {
                // Skips the switch when the tab is already shown, so repeated clicks do not
                // replace the child fragment again.
                if (activity.currentTab != MyListTab.HISTORY) {
                    activity.currentTab = MyListTab.HISTORY
                    activity.switchTab()
                }
            }

            1 -> {
                if (activity.currentTab != MyListTab.MY_COLLECTION) {
                    activity.currentTab = MyListTab.MY_COLLECTION
                    activity.switchTab()
                }
            }

            else -> {
                activity.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
