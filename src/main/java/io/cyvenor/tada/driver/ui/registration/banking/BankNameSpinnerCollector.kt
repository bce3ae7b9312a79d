/*
 * Selects the bank name spinner item at each emitted position, passing the value as an index with
 * no range check here.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class BankNameSpinnerCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.bankNameSpinner.setSelection(value)
    }
}
