/*
 * Collects bank code lists from a flow and pushes them to the registration activity.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.bank.display.BankNameCode
import kotlinx.coroutines.flow.FlowCollector

internal class BankNamesObserver(private val activity: RegistrationDgBankingActivity) : FlowCollector<List<BankNameCode>> {
    override suspend fun emit(value: List<BankNameCode>) {
        // Keeps only each entry's name, in the same order.
        activity.setBankNames(value.map { it.name })
    }
}
