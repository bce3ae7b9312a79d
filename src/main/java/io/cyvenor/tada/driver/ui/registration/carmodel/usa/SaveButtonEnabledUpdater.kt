/*
 * Sets the save button's enabled flag to each Boolean the collected flow emits, disabling it on
 * false.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonEnabledUpdater(
    private val activity: RegistrationUSACarModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
