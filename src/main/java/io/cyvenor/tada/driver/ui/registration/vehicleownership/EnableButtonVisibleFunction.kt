/*
 * Decides whether the enable button is shown, given how ownership is chosen on screen and which
 * ownership type is currently selected.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registration.vehicleownership.StatusViewType.Radio
import io.cyvenor.tada.driver.ui.registration.vehicleownership.StatusViewType.Spinner
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType.MINE

class EnableButtonVisibleFunction :
    suspend (StatusViewType, VehicleOwnershipType?) -> Boolean {
    override suspend fun invoke(
        ownershipSelectionType: StatusViewType,
        ownershipType: VehicleOwnershipType?,
    ): Boolean {
        // Spinner mode shows it once any type is picked, while radio mode shows it only for MINE,
        // so a null selection gives false in both modes.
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
