/*
 * Sets the car model year field's hint from each Boolean it receives: true gives a hint that names
 * the maximum length, and false gives an empty hint.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

class CarModelYearHintSetter(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.carModelYearEdit.setHint(if (value) {
            // The maximum length comes from the state that is current at emit time.
            val maxLength = activity.viewModel.uiState.value.carModelYearEditMaxLength.toString()
            activity.getString(R.string.hint_car_model_year_with_max_length, maxLength)
        } else {
            ""
        })
    }
}
