package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each non-null image upload button state on to the activity.
 */
internal class FourDoorPhotosCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<FourDoorPhotosState?> {

    override suspend fun emit(value: FourDoorPhotosState?) {
        // A null state is dropped, so the buttons keep whatever they last showed.
        value ?: return
        activity.updateUploadButtons(value)
    }

}
