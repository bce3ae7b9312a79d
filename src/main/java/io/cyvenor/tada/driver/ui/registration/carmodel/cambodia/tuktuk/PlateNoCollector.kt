/*
 * Writes each emitted plate number into the activity's plate field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

internal class PlateNoCollector(private val activity: RegistrationKHTukTukDetailsActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Skips the write when the field already shows this value.
        if (activity.binding.plateNoET.text == value) return
        activity.binding.plateNoET.text = value
    }
}
