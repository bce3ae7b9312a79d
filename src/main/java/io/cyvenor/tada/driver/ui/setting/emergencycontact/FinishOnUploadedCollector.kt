/*
 * Closes the emergency contact screen when true is emitted; false emissions are ignored and leave
 * it open.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.FlowCollector

class FinishOnUploadedCollector(val activity : EmergencyContactActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        activity.finish()
    }
}
