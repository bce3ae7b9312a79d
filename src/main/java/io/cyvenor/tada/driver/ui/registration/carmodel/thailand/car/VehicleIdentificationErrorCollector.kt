/*
 * Sets or clears the vehicle identification field's error from each Boolean. True shows an
 * exceed-length message, and false clears any error shown.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleIdentificationErrorCollector(private val activity: RegistrationTHCarModelActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The car_identification label is passed as the format argument of
            // input_error_exceed_n_length.
            activity.binding.vehicleIdentificationEdit.error = activity.getString(R.string.input_error_exceed_n_length, activity.getString(R.string.car_identification))
        } else {
            activity.binding.vehicleIdentificationEdit.clearError()
        }
    }
}
