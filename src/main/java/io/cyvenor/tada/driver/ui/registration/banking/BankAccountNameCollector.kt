/*
 * Puts each emitted account name into the bank account name field through applyOnce, then restores
 * the caret position saved before the update.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

class BankAccountNameCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        with(activity.binding) {
            val beforeText = bankAccountNameET.text
            val beforeSelection = bankAccountNameET.selection
            bankAccountNameET.applyOnce(value)
            // Keep the caret where it was, clamped to the new text length
            if (beforeText != value && value.isNotBlank()) {
                bankAccountNameET.selection =
                    if (beforeSelection >= value.length) value.length else beforeSelection
            }
        }
    }
}
