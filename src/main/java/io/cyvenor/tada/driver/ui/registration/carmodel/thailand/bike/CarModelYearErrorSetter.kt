/*
 * Shows or clears a too-long error on the car model year field, according to each Boolean it
 * receives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

class CarModelYearErrorSetter(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // The limit is read from the uiState value at the moment of emit, not carried in the
            // Boolean, so it always matches the latest state.
            val maxLength = activity.viewModel.uiState.value.carModelYearEditMaxLength.toString()
            activity.binding.carModelYearEdit.error =
                activity.getString(R.string.error_too_long, maxLength)
        } else {
            activity.binding.carModelYearEdit.clearError()
        }
    }
}
