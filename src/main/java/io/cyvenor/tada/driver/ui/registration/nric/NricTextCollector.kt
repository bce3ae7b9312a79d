/*
 * Writes each emitted string into the activity's nricEdit view through applyOnce, once per
 * emission.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

class NricTextCollector(private val activity: RegistrationNRICActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.nricEdit.applyOnce(value)
    }
}
