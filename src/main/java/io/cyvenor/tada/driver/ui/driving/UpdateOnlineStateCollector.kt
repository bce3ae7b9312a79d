/*
 * Handles true emissions by setting the activity online and then marking the request consumed in
 * the view model; false is ignored.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.FlowCollector

class UpdateOnlineStateCollector(private val activity: DrivingActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) return

        activity.updateOnlineState(online = true)
        activity.drivingViewModel.updateOnlineStateConsumed()
    }
}
