package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipSelectionType.Radio
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipSelectionType.Spinner
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipType.COMPANY
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipType.OTHER
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipType.RENTAL

class SubButtonVisibleFunction :
    suspend (OwnershipSelectionType, OwnershipType) -> Boolean {
    override suspend fun invoke(
        ownershipSelectionType: OwnershipSelectionType,
        ownershipType: OwnershipType
    ): Boolean {
        // Spinner shows the sub button for RENTAL, COMPANY and OTHER; Radio only for RENTAL. MINE
        // never shows it in either mode.
        return when (ownershipSelectionType) {
            Spinner -> {
                ownershipType in listOf(
                    RENTAL,
                    COMPANY,
                    OTHER
                )
            }

            Radio -> {
                ownershipType == RENTAL
            }

        }
    }
}
