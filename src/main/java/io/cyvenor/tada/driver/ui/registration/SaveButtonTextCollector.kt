/*
 * Flow collector that sets the save button's label to each emitted string.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextCollector(
    private val activity: RegistrationInsuranceActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.saveBtn.text = value
    }
}
