/*
 * Maps UI states via EngineTypeStateCoroutine and, when the result changes, updates through
 * EngineTypeSpinnerUpdate; newer states cancel unfinished older work.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun UiStateCollectLatestBlock(activity: RegistrationDgVehicleDetailsActivity) {
    activity.viewModel.uiState
        .mapLatest { EngineTypeStateCoroutine()(it) }
        .distinctUntilChanged()
        .collectLatest { EngineTypeSpinnerUpdate(activity).emit(it) }
}
