/*
 * Writes each emitted car maker string into the maker field of the activity's binding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerCollector(private val activity: RegistrationKHTukTukDetailsActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Skips the write when the field already shows this value.
        if (activity.binding.carMakerET.text == value) return
        activity.binding.carMakerET.text = value
    }
}
