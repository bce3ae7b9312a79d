/*
 * Flow collector that passes each emitted string to setFileUrl on the activity's
 * selectNricBackPictureBtn, once per emission.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricBackUrlEmitter(private val activity: RegistrationNRICActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.selectNricBackPictureBtn.setFileUrl(value)
    }
}
