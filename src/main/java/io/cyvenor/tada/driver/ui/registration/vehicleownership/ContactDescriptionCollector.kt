/*
 * Hands a non-null ContactDescription to documentGuideProcessor, passing uploadDescLayout, the
 * container the upload description also uses, as the target.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import app.registration.content.ContactDescription

suspend fun RegistrationVehicleRegistrationRentalAgreementActivity.collectContactDescription(
    contactDescription: ContactDescription?
) {
    // A null description adds nothing.
    contactDescription ?: return
    documentGuideProcessor.addContactDescriptionLayout(
        contactDescription,
        binding.uploadDescLayout
    )
}
