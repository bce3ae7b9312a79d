/*
 * Feeds the car search input field view state to CarMakerModelVisibilityCollector while the owner
 * is at least in the given lifecycle state. UI state is mapped to that field state, equal repeats
 * are skipped, and the result is wrapped in NonNullValueFlow before collection.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/** Collects the distinct car search input state while the owner is in [state]. */
internal class DistinctUiStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    class DistinctUiStateCollector(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        /**
         * Unlike the auth letter path, no manufacture year predicate applies here, so every
         * changed field state reaches the visibility collector.
         */
        suspend fun CoroutineScope.collectDistinctUiState() = activity.viewModel.uiState
            .mapLatest { state -> state.carSearchState.inputFieldViewState }
            .distinctUntilChanged()
            .let(::NonNullValueFlow)
            .collect(CarMakerModelVisibilityCollector(activity))
    }

    /**
     * Each relaunch builds a fresh chain, so the first field state after resuming is emitted even
     * if unchanged.
     */
    suspend fun collectOnLifecycle() = owner.lifecycle.repeatOnLifecycle(state) {
        with(DistinctUiStateCollector(activity)) {
            collectDistinctUiState()
        }
    }

}
