/*
 * Writes an original registration date into the view model's registration state; a null state
 * stays null and the date is dropped.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.update

class OriginalDateUpdater(private val viewModel: RegistrationVehicleOwnershipViewModel) :
    (String) -> Unit {
    override fun invoke(originalRegistrationDate: String) {
        viewModel.registrationState.update {
            it?.copy(originalRegistrationDate = originalRegistrationDate)
        }
    }
}
