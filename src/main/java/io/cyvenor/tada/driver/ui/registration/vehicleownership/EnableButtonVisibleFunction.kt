package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipSelectionType.Radio
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipSelectionType.Spinner
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipType.MINE

class EnableButtonVisibleFunction :
    suspend (OwnershipSelectionType, OwnershipType?) -> Boolean {
    override suspend fun invoke(
        ownershipSelectionType: OwnershipSelectionType,
        ownershipType: OwnershipType?,
    ): Boolean {
        // Spinner shows the button once any type is chosen; Radio only for MINE. A null type hides
        // it in both modes.
        return when (ownershipSelectionType) {

            Spinner -> {
                ownershipType != null
            }

            Radio -> {
                ownershipType == MINE
            }

        }
    }
}
