package app.mylist

import android.view.View

class MyListHeaderClickListener(
    private val fragment: MyListFragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Kind 0 selects history, 1 selects the collection, and any other value acts as back
        // navigation.
        when (kind) {
            0 -> {
                // Skips the switch when the tab is already shown, so repeated clicks do not
                // replace the child fragment again.
                if (fragment.currentTab != MyListTab.HISTORY) {
                    fragment.currentTab = MyListTab.HISTORY
                    fragment.switchTab()
                }
            }

            1 -> {
                if (fragment.currentTab != MyListTab.MY_COLLECTION) {
                    fragment.currentTab = MyListTab.MY_COLLECTION
                    fragment.switchTab()
                }
            }

            else -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
