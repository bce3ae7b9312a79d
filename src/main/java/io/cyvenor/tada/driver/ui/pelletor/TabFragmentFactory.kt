/*
 * Builds a fresh fragment for each ride tab; the pager adapter calls it whenever a page is
 * created.
 */
package io.cyvenor.tada.driver.ui.pelletor

import pelletor.ScheduledCallFragment
import androidx.fragment.app.Fragment
import ui.booking.WaitingCallFragment

internal fun RideTab.createFragment(): Fragment {
    return when (this) {
        RideTab.WAITING -> WaitingCallFragment()
        RideTab.SCHEDULED -> ScheduledCallFragment()
    }
}
