/*
 * Copies the same file URL, null included, onto every upload button.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.component.fileUrl

suspend fun RegistrationVehicleRegistrationRentalAgreementActivity.collectFileUrl(fileUrl: String?) {
    uploadButtons.forEach {
        it.fileUrl = fileUrl
    }
}
