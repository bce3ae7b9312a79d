/*
 * Flow collector that enables or disables the activity's save button with each emitted value.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonEnabledCollector(
    private val activity: RegistrationInsuranceActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
