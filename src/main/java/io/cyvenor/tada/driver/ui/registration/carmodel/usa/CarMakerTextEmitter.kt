/*
 * Writes each emitted car maker string into the activity's carMakerET field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerTextEmitter(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An equal value returns early, so repeated emissions cause no redundant text write.
        if (activity.binding.carMakerET.text == value) return
        activity.binding.carMakerET.text = value
    }
}
