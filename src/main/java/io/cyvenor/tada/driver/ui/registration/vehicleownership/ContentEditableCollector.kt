/*
 * Switches the screen between editing and a read-only view from the document status: the radio
 * picker and save button appear only when editable, and the plain type label only when not.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.core.view.isVisible
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable

suspend fun RegistrationVehicleRegistrationRentalAgreementActivity.collectContentEditable(status: DocumentStatus2?) {
    status ?: return
    val isContentEditable = isContentEditable(status)

    // Approved mode is the inverse of editability.
    setDocumentApprovedMode(!isContentEditable)

    binding.vehicleRegistrationCardRadioBtn.isVisible = isContentEditable
    binding.vrraRadioGroup.isVisible = isContentEditable
    binding.rentalAgreementRadioBtn.isVisible = isContentEditable
    binding.saveBtn.isVisible = isContentEditable

    binding.typeText.isVisible = !isContentEditable

    // Upload handlers are attached only when editable.
    if (isContentEditable) {
        uploadButtons.forEach { btn ->
            setDocumentUploadButtonEvent(btn)
        }
    }
}
