/*
 * Lists the one-off actions the car search screen can trigger: close, go back, or show a document
 * guide or contact details.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.registration.content.ContactDescription

sealed interface CarSearchEffect {
    object Close : CarSearchEffect
    object Back : CarSearchEffect
    data class Guide(val guide: DocumentGuide) : CarSearchEffect
    data class Contact(val contact: ContactDescription) : CarSearchEffect
}
