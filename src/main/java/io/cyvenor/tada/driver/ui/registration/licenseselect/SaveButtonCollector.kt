/*
 * Collects a boolean flow and copies each emitted value onto the save button's enabled state.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonCollector<T>(
    private val activity: RegistrationPdvlOrTdvlActivity
): FlowCollector<Boolean> {
    override suspend fun emit(enable: Boolean) {
        activity.binding.saveButton.isEnabled = enable
    }
}
