/*
 * Effects the car-search screen emits: a dismissal, a contact to show, or a guide state to open.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import app.registration.content.ContactDescription

sealed interface CarSearchEffect {
    object DismissEffect : CarSearchEffect
    data class Contact(val contact: ContactDescription) : CarSearchEffect
    data class Guide(val guide: TaxiVehicleDetailsState) : CarSearchEffect
}
