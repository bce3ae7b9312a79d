/*
 * Forwards each non-null driver document model emitted to it to the activity's remarks view; null
 * emissions are ignored.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (DriverDocumentModel?) -> Unit {
    override suspend operator fun invoke(model: DriverDocumentModel?) {
        model ?: return
        activity.setDocumentRemarksView(model)
    }
}
