/*
 * Events a car search screen can emit; being sealed, a `when` over them must cover all four cases.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import app.registration.content.ContactDescription

sealed interface CarSearchEvent {
    data class Contact(val contact: ContactDescription) : CarSearchEvent
    data class Guide(val guide: DocumentGuide) : CarSearchEvent
    object Dismiss : CarSearchEvent
    object Confirm : CarSearchEvent
}
