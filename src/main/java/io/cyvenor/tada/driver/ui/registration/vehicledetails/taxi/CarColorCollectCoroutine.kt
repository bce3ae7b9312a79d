/*
 * Feeds the activity a plate-number value derived from each view-model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun CarColorCollectCoroutine(activity: RegistrationDgVehicleDetailsActivity) {
    // mapLatest cancels an unfinished plateNumberLoader call when a newer state arrives, and
    // distinctUntilChanged drops equal results.
    activity.viewModel.uiState
        .mapLatest { it.plateNumberLoader() }
        .distinctUntilChanged()
        .collect(PlateNumberUpdater(activity))
}
