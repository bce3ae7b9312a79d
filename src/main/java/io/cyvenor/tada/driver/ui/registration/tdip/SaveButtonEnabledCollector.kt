/*
 * Enables the save button when true is emitted and disables it when false is emitted.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonEnabledCollector(
    private val activity: RegistrationTdipActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.apply {
            isEnabled = value
        }
    }
}
