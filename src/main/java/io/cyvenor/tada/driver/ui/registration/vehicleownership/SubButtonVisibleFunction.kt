/*
 * Decides whether the secondary button is visible from the ownership selection mode and the chosen
 * ownership type.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registration.vehicleownership.StatusViewType.Radio
import io.cyvenor.tada.driver.ui.registration.vehicleownership.StatusViewType.Spinner
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType.COMPANY
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType.OTHER
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType.RENTAL

class SubButtonVisibleFunction :
    suspend (StatusViewType, VehicleOwnershipType) -> Boolean {
    override suspend fun invoke(
        ownershipSelectionType: StatusViewType,
        ownershipType: VehicleOwnershipType
    ): Boolean {
        // Spinner mode shows it for RENTAL, COMPANY and OTHER and hides it for MINE, while radio
        // mode narrows it to RENTAL alone. In spinner mode these are the same types for which the
        // save check requires both boxes.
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
