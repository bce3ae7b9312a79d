/*
 * Copies each emitted boolean onto the save button's enabled state, so the button always reflects
 * the latest value.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonEnabledCollector(private val activity: RegistrationKHTukTukDetailsActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val enabled = value
        activity.binding.saveBtn.isEnabled = enabled
    }
}
