/*
 * Enables the activity's save button when the emitted flag is true and disables it when it is
 * false.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabler(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
