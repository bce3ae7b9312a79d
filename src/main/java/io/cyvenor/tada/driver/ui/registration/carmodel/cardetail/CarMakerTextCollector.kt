package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerTextCollector(
    private val activity: RegistrationCarDetailActivity
) : FlowCollector<String> {
    /**
     * Writes the emitted maker text into carMakerET, skipping setText when the check below finds
     * it equal.
     */
    override suspend fun emit(value: String) {
        // Null-safe comparison so an unchanged value does not reset the cursor
        if (activity.binding.carMakerET.text?.toString() == value) return
        activity.binding.carMakerET.setText(value)
    }
}
