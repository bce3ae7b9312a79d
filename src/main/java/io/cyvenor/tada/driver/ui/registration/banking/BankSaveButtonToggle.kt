/*
 * Passes each Boolean emitted to it into the banking form's save button as its enabled state.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class BankSaveButtonToggle(private val activity: RegistrationBankingActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.bankSaveBtn.isEnabled = value
    }
}
