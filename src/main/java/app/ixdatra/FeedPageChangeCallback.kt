package app.ixdatra

import androidx.viewpager2.widget.ViewPager2

/** Loads the next page of plays when the third page from the end is selected. */
class FeedPageChangeCallback(private val fragment: ForYouFragment2) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // This is an exact match, so a fling that jumps past that page loads nothing.
        if (position == fragment.episodeList.size - 3) {
            fragment.homeViewModel.loadData()
        }
    }
}
