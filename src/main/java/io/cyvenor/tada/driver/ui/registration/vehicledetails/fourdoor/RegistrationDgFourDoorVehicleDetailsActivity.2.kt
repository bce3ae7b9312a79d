/*
 * Binds a view model's vehicle details UI state to lifecycle-aware collectors and offers two flow
 * transforms over that state. watchUiState launches in lifecycleScope, maps each state, drops
 * consecutive repeats and hands the results to the given collector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class RegistrationDgFourDoorVehicleDetailsActivity : TadaBaseActivity() {
    val viewModel: RegistrationFourDoorCarVehicleDetailsViewModel by viewModels()

    /**
     * Collects the mapped UI state, skipping repeated values, while the lifecycle is at least in [state].
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> watchUiState(
        state: Lifecycle.State,
        mapper: suspend (VehicleDetailsUiState) -> T,
        collector: FlowCollector<T>,
    ) {
        val owner: LifecycleOwner = this
        lifecycleScope.launch {
            // The block is cancelled when the lifecycle falls below state and relaunched when it
            // returns, so after each restart the collector receives the current mapped value again
            // even if unchanged.
            owner.lifecycle.repeatOnLifecycle(state) {
                // mapLatest cancels a mapper still running when a newer state arrives.
                viewModel.uiState
                    .mapLatest(mapper)
                    .distinctUntilChanged()
                    .collect(collector)
            }
        }
    }

    /**
     * Emits the spinner list for every incoming state, including repeated lists.
     */
    fun carSeatsCapacityList(uiState: Flow<VehicleDetailsUiState>): Flow<List<Pair<String, Int>>> =
        uiState.map { it.carSeatsCapacitySpinnerList }

    /** Passes on only the field states that are absent. */
    fun emptyInputFields(
        fieldStates: Flow<CarSearchState.InputFieldViewState?>,
    ): Flow<CarSearchState.InputFieldViewState?> =
        fieldStates.filter { it == null }
}
