/*
 * Forwards each ContactDescription it receives to the activity's document guide processor, which
 * adds a contact section to the activity's description layout; it is used as a suspend callback.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import app.registration.content.ContactDescription

internal class ContactDescriptionObserver(
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) : suspend (ContactDescription) -> Unit {
    override suspend operator fun invoke(contact: ContactDescription) {
        activity.documentGuideProcessor.addContactDescriptionLayout(
            contactDescription = contact,
            targetLayout = activity.binding.descLayout
        )
    }
}
