/*
 * Sets the bank account number field's label from each emitted value, passing an empty string when
 * the value is null.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountLabelCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        activity.binding.bankAccountNumberET.setLabel(value.orEmpty())
    }
}
