/*
 * Forwards a non-null document model to the activity to fill its remarks view; a null model
 * changes nothing.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksUpdater(private val activity: RegistrationDgVehicleDetailsActivity) {
    suspend operator fun invoke(model: DriverDocumentModel?) {
        if (model == null) return
        activity.setDocumentRemarksView(model)
    }
}
