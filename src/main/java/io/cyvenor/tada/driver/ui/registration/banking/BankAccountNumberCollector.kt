/*
 * Forwards each emitted account number unchanged to applyOnce on the bank account number field,
 * null included, unlike the label collector, which replaces null.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector
import app.ui.applyOnce

internal class BankAccountNumberCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        activity.binding.bankAccountNumberET.applyOnce(value)
    }
}
