package io.cyvenor.tada.driver.ui.registration.hkid

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets the save button's enabled state; SaveVisibilityCollector sets its visibility.
 */
class SaveEnabledCollector(
    private val activity: RegistrationDgHKIDActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
