/*
 * Enables the NRIC screen's save button when true is emitted and disables it when false.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricSaveButtonEnabledCollector(private val activity: RegistrationNRICActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
