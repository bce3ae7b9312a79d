/*
 * Shows or hides the save button for each Boolean from a flow, such as the one SaveVisibilityFlow
 * produces.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityCollector(private val activity: RegistrationDgNRICActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isVisible = value
    }
}
