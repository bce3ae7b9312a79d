/*
 * Collector that applies each received Int to the vehicle identification field as a length limit.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import android.text.InputFilter
import kotlinx.coroutines.flow.FlowCollector

internal class InputLengthFilterSetter(
    private val activity: RegistrationTHBikeModelActivity
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Passes a one-element filter array. For example, a value of 10 lets at most ten
        // characters be entered.
        activity.binding.vehicleIdentificationEdit
            .setInputFilter(arrayOf<InputFilter>(InputFilter.LengthFilter(value)))
    }
}
