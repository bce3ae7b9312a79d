package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import kotlinx.coroutines.flow.FlowCollector

class OblaVoContentCollector(private val activity: RegistrationDgNRICActivity) : FlowCollector<OblavoDocument.Nric?> {
    override suspend fun emit(value: OblavoDocument.Nric?) {
        // Each emitted NRIC replaces the whole Compose content of the OblaVo view.
        activity.binding.oblaVoView.setContent {
            ThemedOblaVoCardContent(nric = value)
        }
    }
}
