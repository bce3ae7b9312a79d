/*
 * Suspending function object that hands each DriverDocumentModel it receives to the activity's
 * setDocumentRemarksView and keeps no state of its own.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : suspend (DriverDocumentModel) -> Unit {
    override suspend operator fun invoke(data: DriverDocumentModel) {
        if (data == null) {
            return
        }
        activity.setDocumentRemarksView(data)
    }
}
