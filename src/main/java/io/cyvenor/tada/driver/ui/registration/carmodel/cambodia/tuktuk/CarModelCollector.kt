/*
 * Writes each emitted car model string into the activity's model field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

internal class CarModelCollector(private val activity: RegistrationKHTukTukDetailsActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Unchanged text is left alone, so nothing is written.
        if (activity.binding.carModelET.text == value) return
        activity.binding.carModelET.text = value
    }
}
