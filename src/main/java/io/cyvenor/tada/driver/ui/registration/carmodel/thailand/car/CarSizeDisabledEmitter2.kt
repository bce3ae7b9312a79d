/*
 * Writes each emitted string into the activity's car size disabled edit field through applyOnce.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

class CarSizeDisabledEmitter2(
    private val activity: RegistrationTHCarModelActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        with(activity) {
            binding.carSizeDisabledEdit.applyOnce(value)
        }
    }
}
