/*
 * Writes each emitted maker string into the activity's car maker field through applyOnce, serving
 * as the collector for a text flow.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

class CarMakerTextCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.carMakerEdit.applyOnce(value)
    }
}
