/*
 * Copies each emitted Boolean straight into the account number field's registrationOff flag, so
 * true sets it and false clears it.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountRegistrationCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.bankAccountNumberET.registrationOff = value
    }
}
