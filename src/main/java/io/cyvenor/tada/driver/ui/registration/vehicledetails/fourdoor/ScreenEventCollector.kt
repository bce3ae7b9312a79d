/*
 * Routes search input events from a flow to the activity, sending Contact events to
 * handleContactDescription and Guide events to addSampleImages.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class ScreenEventCollector(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<SearchInputEvent?> {

    override suspend fun emit(value: SearchInputEvent?) {
        when (value) {
            // Null and Idle need no screen work, so both are dropped.
            null -> { }
            SearchInputEvent.Idle -> { }
            is SearchInputEvent.Contact -> activity.handleContactDescription(value)
            is SearchInputEvent.Guide -> activity.addSampleImages(value)
        }
    }
}
