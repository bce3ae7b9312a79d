package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registration.RegistrationState
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipSelectionType.Radio
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipSelectionType.Spinner
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipType.COMPANY
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipType.MINE
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipType.OTHER
import io.cyvenor.tada.driver.ui.registration.vehicleownership.OwnershipType.RENTAL

class SaveButtonEnabledFunction :
    suspend (OwnershipType, Boolean, Boolean, OwnershipSelectionType, RegistrationState?) -> Boolean {
    override suspend fun invoke(
        ownershipType: OwnershipType,
        isFirstChecked: Boolean,
        isSecondChecked: Boolean,
        ownershipSelectionType: OwnershipSelectionType,
        registrationState: RegistrationState?
    ): Boolean {
        // A null state or empty expiry date skips the shortcut below and falls through to the
        // selection rules.
        val expiryDate = registrationState?.expiryDate

        // An own vehicle with an expiry date only needs the first check
        if (ownershipType == MINE &&
            isFirstChecked &&
            expiryDate.isNullOrEmpty().not()
        ) return true

        // Radio accepts either check, while Spinner requires both.
        return when (ownershipSelectionType) {
            Radio -> {
                isFirstChecked || isSecondChecked
            }

            Spinner -> {
                if (ownershipType in listOf(COMPANY, RENTAL, OTHER)) {
                    isFirstChecked && isSecondChecked
                } else {
                    // MINE without a first check and an expiry date never enables save in Spinner
                    // mode.
                    false
                }
            }
        }
    }
}
