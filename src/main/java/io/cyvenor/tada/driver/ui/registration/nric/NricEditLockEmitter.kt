/*
 * Flow collector that writes each emitted Boolean into the off property of the activity's nricEdit
 * view.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricEditLockEmitter(private val activity: RegistrationNRICActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.nricEdit.off = value
    }
}
