/*
 * Collects Int values and hands each to the activity's vehicle identification field as a
 * one-element length-filter array.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import android.text.InputFilter
import kotlinx.coroutines.flow.FlowCollector

private class InputLengthEmitter(private val activity: RegistrationTHCarModelActivity) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.vehicleIdentificationEdit.setInputFilter(arrayOf<InputFilter>(InputFilter.LengthFilter(value)))
    }

}
