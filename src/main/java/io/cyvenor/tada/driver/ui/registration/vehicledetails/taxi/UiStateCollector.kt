/*
 * Drives the engine type spinner from the view model's UI state, passing each distinct engine type
 * state to EngineTypeSpinnerUpdater.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Engine type part of the UI state, emitted only when it changes.
        val engineTypeUiStates = activity.viewModel.uiState
            .mapLatest(EngineTypeUiStateMapper())
            .distinctUntilChanged()
        val updater = EngineTypeSpinnerUpdater(activity)
        // An unfinished update is cancelled when a newer state arrives, so the states A, A, B lead
        // to one update for A and then one for B.
        engineTypeUiStates.collectLatest(updater)
    }
}
