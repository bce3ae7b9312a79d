/*
 * Enables the save button when the emitted flag is true and disables it when the flag is false.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class BankSaveEnabledCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.bankSaveBtn.isEnabled = value
    }
}
