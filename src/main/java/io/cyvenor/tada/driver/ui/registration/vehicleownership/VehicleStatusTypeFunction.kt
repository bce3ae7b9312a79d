package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationInfo
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationStatusHelper

class VehicleStatusTypeFunction :
    suspend (
        OwnershipSelectionType,
        ApplicationInfo,
        Int
    ) -> VehicleStatusState {
    override suspend fun invoke(
        ownershipSelectionType: OwnershipSelectionType,
        applicationInfo: ApplicationInfo,
        count: Int
    ): VehicleStatusState {
        // Editability depends only on the application info; the selection type and count pass
        // through unchanged.
        val isEditable = ApplicationStatusHelper.isContentEditable(applicationInfo)
        return VehicleStatusState(
            selectionType = ownershipSelectionType,
            isContentEditable = isEditable,
            currentInfoStep = count
        )
    }

}
