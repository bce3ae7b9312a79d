/*
 * Sets the vehicle identification field's hint from each Boolean: true shows the frame number hint
 * with the current max length read from the view model, and false sets an empty hint.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

internal class HintCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.vehicleIdentificationEdit.setHint(
            if (value) activity.getString(
                R.string.registration_car_model_frame_number_hint_action,
                activity.viewModel.uiState.value.vehicleIdentificationEditMaxLength.toString()
            ) else "")
    }
}
