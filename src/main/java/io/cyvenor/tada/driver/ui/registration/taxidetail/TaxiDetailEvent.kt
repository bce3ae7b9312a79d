/*
 * Events for the taxi detail flow: show a contact, show a document guide, an empty event, or
 * dismissal.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import app.registration.content.ContactDescription

sealed interface TaxiDetailEvent {
    data class ContactEvent(val contact: ContactDescription) : TaxiDetailEvent
    data class GuideEvent(val guide: DocumentGuide) : TaxiDetailEvent
    object EmptyEvent : TaxiDetailEvent
    object DismissEvent : TaxiDetailEvent
}
