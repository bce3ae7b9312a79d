/*
 * While the owner is at least in the given state, this collects the flow that
 * ModelUiStateDistinctPredicate builds from the view model's uiState and passes it to
 * CarModelYearErrorSetter. Collection is cancelled when the lifecycle drops below that state and
 * restarts when it rises again.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun LifecycleModelUiStateCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        ModelUiStateDistinctPredicate(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(CarModelYearErrorSetter(activity))
    }
}
