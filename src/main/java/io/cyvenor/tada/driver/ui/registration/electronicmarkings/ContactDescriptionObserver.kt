package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import app.registration.content.ContactDescription

internal class ContactDescriptionObserver(
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) {
    suspend operator fun invoke(contact: ContactDescription) {
        // Adds the contact block into descLayout, the same parent that holds the guide
        // descriptions.
        activity.documentGuideProcessor.addContactDescriptionLayout(
            contact = contact,
            parent = activity.binding.descLayout
        )
    }
}
