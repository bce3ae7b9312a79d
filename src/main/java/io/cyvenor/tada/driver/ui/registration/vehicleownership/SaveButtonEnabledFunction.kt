/*
 * Decides whether the save button is enabled from the ownership type, the two check flags, the
 * selection mode and the registration state. A shortcut for MINE with an expiry date runs first,
 * and otherwise the selection mode decides.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registration.RegistrationState
import io.cyvenor.tada.driver.ui.registration.vehicleownership.StatusViewType.Radio
import io.cyvenor.tada.driver.ui.registration.vehicleownership.StatusViewType.Spinner
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType.COMPANY
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType.MINE
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType.OTHER
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType.RENTAL

class SaveButtonEnabledFunction :
    suspend (VehicleOwnershipType, Boolean, Boolean, StatusViewType, RegistrationState?) -> Boolean {
    override suspend fun invoke(
        ownershipType: VehicleOwnershipType,
        isFirstChecked: Boolean,
        isSecondChecked: Boolean,
        ownershipSelectionType: StatusViewType,
        registrationState: RegistrationState?
    ): Boolean {
        // A null registration state yields a null expiry date, which fails the shortcut below.
        val expiryDate = registrationState?.expiryDate

        // An own vehicle with an expiry date only needs the first check
        if (ownershipType == MINE &&
            isFirstChecked &&
            expiryDate.isNullOrEmpty().not()
        ) return true

        // Example: RENTAL in radio mode with only the second box checked returns true, but in
        // spinner mode it returns false because both boxes are required there.
        return when (ownershipSelectionType) {
            Radio -> {
                isFirstChecked || isSecondChecked
            }

            Spinner -> {
                if (ownershipType in listOf(COMPANY, RENTAL, OTHER)) {
                    isFirstChecked && isSecondChecked
                } else {
                    // MINE in spinner mode ends up here unless the shortcut returned true, so MINE
                    // without an expiry date can never be saved in spinner mode.
                    false
                }
            }
        }
    }
}
