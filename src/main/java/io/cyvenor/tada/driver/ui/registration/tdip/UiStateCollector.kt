/*
 * Sends each description state to the matching activity renderer: contact details go to
 * renderContact and a guide goes to renderGuide.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val activity: RegistrationTdipActivity
): FlowCollector<RegistrationTdipState> {
    override suspend fun emit(value: RegistrationTdipState) {
        when (value) {
            // Idle leaves whatever was last rendered on screen.
            RegistrationTdipState.IdleItem -> {
                return
            }

            is RegistrationTdipState.Contact -> {
                activity.renderContact(value)
            }

            is RegistrationTdipState.Guide -> {
                activity.renderGuide(value)
            }
        }
    }
}
