/*
 * Keeps the engine type spinner bound to the engine type part of the view model's UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationKHCarDetailActivity.WatchUiStateCollector() {
    // Equal values in a row are dropped, and a newer value cancels any binding still running.
    viewModel.uiState
        .mapLatest { it.engineTypeUiState }
        .distinctUntilChanged()
        .collectLatest { engines ->
            EngineTypeSpinnerBinder(this)(engines)
        }
}
