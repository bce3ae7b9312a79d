package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

/** Moves on to the next step after each successful upload. */
internal suspend fun UploadDocumentFlowCollector(activity: RegistrationVehicleRegistrationRentalAgreementActivity) {
    activity.viewModel.uploadDocument.collectLatest {
        activity.collectNextStep()
    }
}
