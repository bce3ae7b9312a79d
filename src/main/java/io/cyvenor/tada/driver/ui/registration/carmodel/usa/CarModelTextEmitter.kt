/*
 * Writes each emitted car model string into the activity's carModelET field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

internal class CarModelTextEmitter(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An unchanged value returns early instead of setting the same text again.
        if (activity.binding.carModelET.text == value) return
        activity.binding.carModelET.text = value
    }
}
