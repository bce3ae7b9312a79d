package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls [RegistrationDgFourDoorVehicleDetailsActivity.next] when the emitted document-saved value is `true`;
 */
internal class DocumentSavedNextCollector(private val activity: RegistrationDgFourDoorVehicleDetailsActivity) : FlowCollector<Boolean> {

    /**
     * A false value does nothing. Every true value calls next() again, so repeated true emissions
     * advance repeatedly.
     */
    override suspend fun emit(value: Boolean) {
        if (value) activity.next()
    }
}
