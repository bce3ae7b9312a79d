/*
 * Shows the registration input group for each true value received from a flow and hides it for
 * each false value.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class InputGroupVisibilityCollector(private val activity: RegistrationDgNRICActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.registrationInputGroup.isVisible = value
    }
}
