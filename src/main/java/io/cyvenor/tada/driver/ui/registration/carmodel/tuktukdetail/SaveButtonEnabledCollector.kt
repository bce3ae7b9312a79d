/*
 * Enables or disables the save button on the activity's binding to match each emitted flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabledCollector(
    private val activity: RegistrationTukTukDetailsActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
