/*
 * Binds car-model text derived from each view-model UI state to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun UiStateCollectCoroutine(activity: RegistrationDgVehicleDetailsActivity) {
    // One CarModelLoader serves every state; mapLatest cancels a stale load, and equal results are
    // skipped.
    activity.viewModel.uiState
        .mapLatest(CarModelLoader()::load)
        .distinctUntilChanged()
        .collect(CarModelTextBinder(activity))
}
