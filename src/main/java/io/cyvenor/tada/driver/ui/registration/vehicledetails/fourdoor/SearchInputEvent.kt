/*
 * Events a search input can raise: none, a guide holding a four-door details state, or contact
 * details.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import app.registration.content.ContactDescription

sealed interface SearchInputEvent {
    object Idle : SearchInputEvent
    data class Guide(val guide: FourDoorDetailsState) : SearchInputEvent
    data class Contact(val contact: ContactDescription) : SearchInputEvent
}
