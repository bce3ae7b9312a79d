/*
 * Lists what a car model section can hold: a document guide, contact details, or one of two
 * objects that carry no data.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.registration.content.ContactDescription

sealed interface CarModelSection {
    data class Guide(val guide: DocumentGuide) : CarModelSection

    data class Contact(val contact: ContactDescription) : CarModelSection

    object EmptySection : CarModelSection

    object HiddenSection : CarModelSection
}
