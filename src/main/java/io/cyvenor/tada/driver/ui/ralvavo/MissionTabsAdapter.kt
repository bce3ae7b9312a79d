/*
 * ViewPager2 adapter that builds one mission list fragment per tab, in the order of the given
 * array; the page count and positions follow fragmentPage.
 */
package io.cyvenor.tada.driver.ui.ralvavo

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MissionTabsAdapter(
    activity: AppCompatActivity,
    tabList: Array<MissionTab>,
) : FragmentStateAdapter(activity) {

    var fragmentPage: List<MissionTab> = tabList.toList()

    override fun createFragment(position: Int): Fragment {
        val missionTab: MissionTab = fragmentPage[position]
        return missionTab.toMissionFragment()
    }

    override fun getItemCount(): Int = fragmentPage.size
}
