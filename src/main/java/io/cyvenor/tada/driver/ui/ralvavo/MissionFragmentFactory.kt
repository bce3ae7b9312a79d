/*
 * Maps each MissionTab to its list fragment via MissionListFragment.newInstance.
 */
package io.cyvenor.tada.driver.ui.ralvavo

import androidx.fragment.app.Fragment
import ralvavo.missionlist.MissionListFragment

fun MissionTab.toMissionFragment(): Fragment {
    return MissionListFragment.newInstance(this)
}
