/*
 * Maps each view model uiState through VehiclePictureUiStateCollector and passes only changed
 * results to VehiclePictureUploadCollector. mapLatest cancels an unfinished mapping as soon as a
 * newer state arrives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun SecondUiStateCollector(
    activity: RegistrationKHBikeDetailActivity
) {
    activity.viewModel
        .uiState
        .mapLatest(VehiclePictureUiStateCollector()::invoke)
        .distinctUntilChanged()
        .collect(VehiclePictureUploadCollector(activity))
}
