/*
 * Shows or clears the frame number error on the vehicle identification field for each Boolean it
 * receives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // The max length comes from the view model's current state when the flag arrives, not
            // from the flag, and is passed into the message as text.
            activity.binding.vehicleIdentificationEdit.error =
                activity.getString(
                    R.string.registration_truck_model_frame_number_error,
                    activity.viewModel.uiState.value.vehicleIdentificationEditMaxLength.toString()
                )
        } else {
            activity.binding.vehicleIdentificationEdit.clearError()
        }
    }
}
