/*
 * Shows each emitted string as the error on the activity's bank account name field.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class BankAccountErrorCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.binding.bankAccountNameET.error = value
    }
}
