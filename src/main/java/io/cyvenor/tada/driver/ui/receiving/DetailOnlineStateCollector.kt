/*
 * Reacts to each online or offline value by updating the receiving detail fragment: it refetches
 * rides, reschedules a delayed ride fetch for hiring-program drivers, and refreshes the markers,
 * location buttons, bottom sheet and heat map.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.ui.hide
import kotlinx.coroutines.flow.FlowCollector

internal class DetailOnlineStateCollector(private val fragment: ReceivingDetailFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.updateOnlineState(value)

        fragment.driverViewModel.fetchRides()

        if (fragment.preference.hiringProgram) {
            // Any pending fetch is removed first so repeated values never stack; only an online
            // value schedules a new one 10 seconds later.
            fragment.handler.removeCallbacks(fragment.fetchRidesRunnable)
            if (value) {
                fragment.handler.postDelayed(fragment.fetchRidesRunnable, 10 * 1000L)
            }
        }

        fragment.updateMyLocationMarker(null)
        fragment.updateLocationButtons(value)
        fragment.binding.bottomSheet.updateUi(value)
        fragment.receivingViewModel.toggleHeatMap()

        if (value) {
            fragment.updateSlidingPanelState()
        } else {
            fragment.binding.includeLocationHot.hide()
        }
    }
}
