/*
 * Passes each showContactDescription value to collectContactDescription on the activity;
 * collectLatest drops unfinished handling when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ShowContactDescriptionFlowCollector(activity: RegistrationVehicleRegistrationRentalAgreementActivity) {
    activity.viewModel.showContactDescription.collectLatest {
        activity.collectContactDescription(it)
    }
}
