package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class AuthLetterVisibilityEmitter(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<Boolean> {

    // Hides the upload button layout when the emitted value is true.
    override suspend fun emit(value: Boolean) {
        // A false value shows it again. isVisible switches between VISIBLE and GONE, so the hidden
        // layout takes no space.
        activity.binding.authorisationLetterImageUploadBtnLayout.isVisible = !value
    }
}
