package app.mylist

import android.view.View

class TabClickListener(
    private val owner: MyListFragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Kind 0 selects history; every other kind selects the collection.
        when (kind) {
            0 -> {
                // Only switches on a real change, since each switch commits a new child fragment
                // and discards the old one's state.
                if (owner.currentTab != MyListTab.HISTORY) {
                    owner.currentTab = MyListTab.HISTORY
                    owner.switchTab()
                }
            }
            else -> {
                if (owner.currentTab != MyListTab.MY_COLLECTION) {
                    owner.currentTab = MyListTab.MY_COLLECTION
                    owner.switchTab()
                }
            }
        }
    }
}
