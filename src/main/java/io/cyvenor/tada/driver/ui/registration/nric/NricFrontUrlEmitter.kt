/*
 * Flow collector that hands each emitted string to setFileUrl on the activity's
 * selectNricFrontPictureBtn, called once for every emission.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricFrontUrlEmitter(private val activity: RegistrationNRICActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.selectNricFrontPictureBtn.setFileUrl(value)
    }
}
