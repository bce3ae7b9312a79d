/*
 * Maps each view model uiState through VehicleInfoEditablePairMapper and passes only changed
 * results to VehicleInformationRadioCollector. mapLatest cancels an unfinished mapping as soon as
 * a newer state arrives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun ThirdUiStateCollector(
    activity: RegistrationKHBikeDetailActivity
) {
    activity.viewModel
        .uiState
        .mapLatest(VehicleInfoEditablePairMapper()::invoke)
        .distinctUntilChanged()
        .collect(VehicleInformationRadioCollector(activity))
}
