package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that applies the plate number from the UI state to the EditText.
 */
class PlateNumberCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Runs for every emitted value, including repeats of the same plate number.
        activity.binding.plateNumberEdit.applyOnce(value)
    }
}
