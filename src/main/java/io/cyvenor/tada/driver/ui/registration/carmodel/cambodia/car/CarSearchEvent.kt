/*
 * Sealed set of car search events: Contact and Guide carry a contact or document guide as payload,
 * while Dismiss and Retry carry no data.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.registration.content.ContactDescription

sealed interface CarSearchEvent {

    data class Contact(
        val contact: ContactDescription,
    ) : CarSearchEvent

    data class Guide(
        val guide: DocumentGuide,
    ) : CarSearchEvent

    object Dismiss : CarSearchEvent

    object Retry : CarSearchEvent
}
