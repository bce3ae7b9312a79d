/*
 * Pushes each string emitted by a flow into the activity's car model edit field through applyOnce.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

class CarModelEditTextCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.carModelEdit.applyOnce(value)
    }
}
