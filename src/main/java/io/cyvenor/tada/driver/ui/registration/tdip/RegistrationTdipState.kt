/*
 * Lists the states the description area can be in: idle, a document guide, or contact details.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import app.registration.content.ContactDescription

sealed interface RegistrationTdipState {
    /**
     * UiStateCollector renders nothing for this state.
     */
    object IdleItem : RegistrationTdipState

    data class Guide(val guide: DocumentGuide) : RegistrationTdipState

    data class Contact(val contact: ContactDescription) : RegistrationTdipState
}
