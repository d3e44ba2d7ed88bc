package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ixdatra.ForYouAdFragment

/**
 * The For You pages: each item is the SDK detail fragment made for a play (FeedPageCallback), or
 * an AdItem, which shows as a full-screen native-ad page.
 */
class ForYouPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val items: List<Any?>) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a Fragment, null included, gets a new ad page each time the pager
     * creates it.
     */
    override fun createFragment(position: Int): Fragment = items[position] as? Fragment ?: ForYouAdFragment()
}
