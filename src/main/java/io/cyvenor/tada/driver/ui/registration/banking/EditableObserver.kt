/*
 * Toggles whether the activity's bank name spinner can be edited, following each Boolean the flow
 * emits.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class EditableObserver(private val activity: RegistrationDgBankingActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.bankNameSpinner.setEditable(value)
    }
}
