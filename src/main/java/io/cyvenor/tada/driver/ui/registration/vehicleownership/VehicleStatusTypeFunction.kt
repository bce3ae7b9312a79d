/*
 * Builds the view state for the vehicle status section from three inputs: the selection mode, an
 * editable flag taken from the document status, and the given count, stored as the position.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable

class VehicleStatusTypeFunction :
    suspend (
        StatusViewType,
        DocumentStatus2,
        Int
    ) -> VehicleStatusTypeState {
    override suspend fun invoke(
        ownershipSelectionType: StatusViewType,
        applicationInfo: DocumentStatus2,
        count: Int
    ): VehicleStatusTypeState {
        // Editability depends only on the document status passed in, not on the mode or the count.
        val isEditable = isContentEditable(applicationInfo)
        return VehicleStatusTypeState(
            viewType = ownershipSelectionType,
            editable = isEditable,
            position = count
        )
    }

}
