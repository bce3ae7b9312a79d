/*
 * Passes each showTabHere value to collectUploadDescription; collectLatest drops unfinished
 * handling of an older value when a newer one arrives.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ShowTabHereFlowCollector(activity: RegistrationVehicleRegistrationRentalAgreementActivity) {
    activity.viewModel.showTabHere.collectLatest {
        activity.collectUploadDescription(it)
    }
}
