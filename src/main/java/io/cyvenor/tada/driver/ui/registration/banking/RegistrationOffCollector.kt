/*
 * Passes each emitted flag to setRegistrationOff on the activity's bank account name field.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class RegistrationOffCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.bankAccountNameET.setRegistrationOff(value)
    }
}
