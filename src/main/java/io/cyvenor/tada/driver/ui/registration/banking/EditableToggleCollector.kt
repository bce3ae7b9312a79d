/*
 * Applies the activity's bank account name filter on each true emission and clears it on each
 * false one.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class EditableToggleCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.setBankAccountNameFilter()
        } else {
            activity.clearBankAccountNameFilter()
        }
    }
}
