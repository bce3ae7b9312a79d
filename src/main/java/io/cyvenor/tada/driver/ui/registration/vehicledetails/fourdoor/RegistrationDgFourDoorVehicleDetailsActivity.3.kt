/*
 * Activity that reads its view model's UI state through lifecycle-bound helpers. Three collector
 * helpers share one pipeline: each one collects the UI state flow, narrows it with a selector and
 * passes changed values to an action. Two flow helpers map the same state to the seat-capacity
 * spinner position and to the ownership-status list.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

@AndroidEntryPoint
class RegistrationDgFourDoorVehicleDetailsActivity :
    BaseActivity<ActivityDgFourDoorVehicleDetailsBinding, VehicleDetailsViewModel>(),
    VehicleModelSelector {

    /**
     * The view model is created lazily on first access as VehicleDetailsViewModelImpl, but the
     * activity only uses it through the VehicleDetailsViewModel type.
     */
    override val viewModel: VehicleDetailsViewModel by viewModels<VehicleDetailsViewModelImpl>()

    // Each collector restarts whenever the lifecycle reaches minActiveState and
    // forwards the distinct selected values of the UI state to the action.
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend inline fun <T> CarSeatsCapacityLifecycleCollector(
        lifecycleOwner: LifecycleOwner,
        minActiveState: Lifecycle.State,
        crossinline selector: suspend (VehicleDetailsUiState) -> T,
        crossinline action: suspend (T) -> Unit
    ) = lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // mapLatest cancels a selector that is still running when a newer state arrives, so the
        // action only sees the value from the latest state.
        viewModel.uiState
            .mapLatest { selector(it) }
            .distinctUntilChanged()
            .collect { action(it) }
    }

    private inline fun CarSeatsCapacityFlow2(UiStateFlow: Flow<VehicleDetailsUiState>): Flow<Int> {
        // This map has no distinctUntilChanged, so each state emits its position even when the
        // position has not changed.
        return UiStateFlow.map { it.getCarSeatsCapacitySpinnerSelectionPosition() }
    }

    /**
     * This helper has the same body as the seat-capacity collector, so a change to one does not
     * carry over to the other.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend inline fun <T> OwnershipStatusLifecycleCollector(
        lifecycleOwner: LifecycleOwner,
        minActiveState: Lifecycle.State,
        crossinline selector: suspend (VehicleDetailsUiState) -> T,
        crossinline action: suspend (T) -> Unit
    ) =
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            viewModel.uiState
                .mapLatest { selector(it) }
                .distinctUntilChanged()
                .collect { action(it) }
        }

    /**
     * Like the position flow, this emits the list again for every state, with no check for
     * duplicates.
     */
    private inline fun OwnershipStatusFlow(UiStateFlow: Flow<VehicleDetailsUiState>): Flow<List<OwnershipType>> =
        UiStateFlow.map { it.ownershipStatusSpinnerList }

    /**
     * This helper repeats the same pipeline for any selector that is passed in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend inline fun <T> UiStateLifecycleCollector2(
        lifecycleOwner: LifecycleOwner,
        minActiveState: Lifecycle.State,
        crossinline selector: suspend (VehicleDetailsUiState) -> T,
        crossinline action: suspend (T) -> Unit
    ) = lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        viewModel.uiState
            .mapLatest { selector(it) }
            .distinctUntilChanged()
            .collect { action(it) }
    }

}
