/*
 * Passes a non-null document model to the activity's setDocumentRemarksView, and returns on null
 * without touching the view.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.model.DriverDocumentModel

internal class DocumentRemarksObserver(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend operator fun invoke(value: DriverDocumentModel?) {
        value ?: return

        activity.setDocumentRemarksView(value)
    }
}
