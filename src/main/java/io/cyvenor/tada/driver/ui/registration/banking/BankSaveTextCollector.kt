/*
 * Sets the save button's text to each emitted value, and a null value is passed to the button as
 * is.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class BankSaveTextCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        activity.binding.bankSaveBtn.text = value
    }
}
