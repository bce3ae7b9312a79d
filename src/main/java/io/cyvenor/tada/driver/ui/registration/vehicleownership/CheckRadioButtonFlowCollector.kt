/*
 * Passes each checkRadioButton value from the activity's view model to collectDocumentType;
 * collectLatest drops unfinished handling when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CheckRadioButtonFlowCollector(activity: RegistrationVehicleRegistrationRentalAgreementActivity) {
    activity.viewModel.checkRadioButton.collectLatest {
        activity.collectDocumentType(it)
    }
}
