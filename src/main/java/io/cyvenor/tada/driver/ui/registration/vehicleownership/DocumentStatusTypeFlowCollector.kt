/*
 * Passes each documentStatusType value to collectContentEditable; collectLatest drops unfinished
 * handling of an older value when a newer one arrives.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

internal suspend fun DocumentStatusTypeFlowCollector(activity: RegistrationVehicleRegistrationRentalAgreementActivity) {
    activity.viewModel.documentStatusType.collectLatest {
        activity.collectContentEditable(it)
    }
}
