/*
 * Maps each ride tab to its localized title string, with one branch per enum value.
 */
package io.cyvenor.tada.driver.ui.pelletor

import android.content.Context
import io.cyvenor.tada.driver.R

internal fun RideTab.tabTitle(context: Context): String {
    return when (this) {
        RideTab.WAITING -> context.getString(R.string.b2b_rides_waiting)
        RideTab.SCHEDULED -> context.getString(R.string.b2b_rides_scheduled)
    }
}
