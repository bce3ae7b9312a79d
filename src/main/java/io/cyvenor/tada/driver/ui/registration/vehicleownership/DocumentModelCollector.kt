/*
 * Passes a non-null DriverDocumentModel to setDocumentRemarksView; null leaves the remarks as they
 * were.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.model.DriverDocumentModel

suspend fun RegistrationVehicleRegistrationRentalAgreementActivity.collectDocumentModel(model: DriverDocumentModel?) {
    model ?: return
    setDocumentRemarksView(model)
}
