/*
 * Feeds ride tabs into a ViewPager2 as fragment pages. The item count and each page's fragment
 * both come from one mutable tab list, which fragmentPage exposes for reading and replacing.
 */
package io.cyvenor.tada.driver.ui.pelletor

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(activity: AppCompatActivity, tabs: Array<RideTab>) :
    FragmentStateAdapter(activity) {
    private var tabList: List<RideTab> = tabs.toList()

    var fragmentPage: List<RideTab>
        get() = tabList
        set(value) {
            tabList = value
        }

    override fun createFragment(position: Int): Fragment {
        // Position must lie within the list; with two tabs, position 2 throws.
        val tab = tabList[position]
        return tab.createFragment()
    }

    override fun getItemCount(): Int = tabList.size
}
