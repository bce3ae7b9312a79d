/*
 * Maps each view-model UI state through carModelCoroutine and passes changed results to a
 * CarModelCollector while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

private suspend fun carModelLifecycleLaunch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationCarDetailActivity
) {
    // Cancelled when the lifecycle drops below the state, and restarted on return.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.viewModel.uiState.mapLatest { it.carModelCoroutine() }
            .distinctUntilChanged().collect(CarModelCollector(activity))
    }
}
