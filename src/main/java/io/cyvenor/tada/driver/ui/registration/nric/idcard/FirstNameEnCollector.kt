/*
 * Passes each emitted first name, possibly null, to the first-name field through applyOnce.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import app.ui.applyOnce

import kotlinx.coroutines.flow.FlowCollector

internal class FirstNameEnCollector(private val activity: RegistrationIdCardActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        activity.binding.firstNameENEdit.applyOnce(value)
    }
}
