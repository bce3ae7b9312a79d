/*
 * While the owner's lifecycle is at least in the given state, maps the view model's uiState to its
 * input-field view state and passes each result to UiStateRenderer. Dropping below that state
 * cancels collection, and re-entering it starts collection again.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.mapLatest

class WatchOnLifecycleBlock10(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val state: androidx.lifecycle.Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    fun UiStateObserverCoroutine(activity: RegistrationTHBikeModelActivity): kotlinx.coroutines.flow.Flow<CarSearchState.InputFieldViewState?> {
        val formFieldsFlow: kotlinx.coroutines.flow.Flow<CarDetailsUiState> =
            activity.viewModel.uiState
        val transform: UiStateMapper = UiStateMapper()
        // mapLatest cancels a transform that is still running when a newer state arrives, but this
        // transform only reads a field.
        return formFieldsFlow.mapLatest(
            transform
        )
    }

    /**
     * Suspends until the lifecycle is destroyed.
     */
    suspend fun observe() = owner.lifecycle.repeatOnLifecycle(state) {
        UiStateObserverCoroutine(activity).collect(UiStateRenderer(activity))
    }
}
