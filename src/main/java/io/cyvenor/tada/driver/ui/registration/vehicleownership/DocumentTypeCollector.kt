/*
 * Shows the document type's title in typeText and checks the matching radio button, so both the
 * read-only label and the editable picker reflect it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

suspend fun RegistrationVehicleRegistrationRentalAgreementActivity.collectDocumentType(
    type: VehicleDocumentType
) {
    binding.typeText.text = getString(type.titleRes)

    when (type) {
        VehicleDocumentType.VehicleRegistrationCard -> {
            binding.vehicleRegistrationCardRadioBtn.isChecked = true
        }

        VehicleDocumentType.RentalAgreement -> {
            binding.rentalAgreementRadioBtn.isChecked = true
        }
    }
}
