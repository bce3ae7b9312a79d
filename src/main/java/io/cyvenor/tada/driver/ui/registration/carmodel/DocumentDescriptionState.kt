/*
 * Models which description block is shown: contact details, a document guide with descriptions and
 * sample images, or one of two objects that carry no data. Each case maps to a fixed
 * ApplicationNotice through descType, so callers can branch on the notice instead of matching the
 * subtypes.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.registration.content.ContactDescription
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.response.AdditionalDescription
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice

sealed interface DocumentDescriptionState {
    data class Contact(val contactDescription: ContactDescription) :
        DocumentDescriptionState {
        override val descType: ApplicationNotice
            get() = ApplicationNotice.Contact
    }

    /**
     * taxiCompany defaults to null, so a guide can be built without one.
     */
    data class Guide(
        val documentDescriptions: List<DocumentDescription>,
        val additionalDescriptions: AdditionalDescription,
        val documentSampleImages: DocumentSampleImage,
        val taxiCompany: TaxiCompany? = null,
    ) :
        DocumentDescriptionState {
        override val descType: ApplicationNotice
            get() = ApplicationNotice.Guide
    }

    object TabHereDescriptionState : DocumentDescriptionState {
        override val descType: ApplicationNotice
            get() = ApplicationNotice.TabHere
    }

    object NoneDescriptionState : DocumentDescriptionState {
        override val descType: ApplicationNotice
            get() = ApplicationNotice.None
    }

    /**
     * Every case returns a constant from a getter, and none stores it as a field.
     */
    val descType: ApplicationNotice
}
