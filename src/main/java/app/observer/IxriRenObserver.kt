package app.observer

import androidx.viewpager.widget.ViewPager
import app.ixriren.IxriRenForYouDialog

/**
 * Kind 2: the hot pick's carousel turned to a drama; its name and description show and the save
 * button follows its saved flag.
 */
class IxriRenObserver(private val dialog: IxriRenForYouDialog, private val kind: Int) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val viewModel = dialog.viewModel
        // The index is stored even when the page has no data, so it stays in step with the pager.
        viewModel.currentIndex = position
        // With no data, the previous name and description stay on screen.
        val play = viewModel.current?.data ?: return
        dialog.binding.tvIxriRenForYouName.text = play.title
        dialog.binding.tvIxriRenForYouDes.text = play.desc
        viewModel.refreshSaveState()
    }
}
