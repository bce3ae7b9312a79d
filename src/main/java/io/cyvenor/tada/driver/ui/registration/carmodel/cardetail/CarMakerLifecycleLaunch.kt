/*
 * Feeds carYearEditablePairCoroutine results from the view model's UI state to a
 * CarYearEditableCollector while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

private suspend fun carMakerLifecycleLaunch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationCarDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // mapLatest cancels a mapping still running when a newer state arrives, and
        // distinctUntilChanged keeps repeated results from reaching the collector.
        activity.viewModel.uiState.mapLatest { it.carYearEditablePairCoroutine() }
            .distinctUntilChanged()
            .collect(CarYearEditableCollector(activity))
    }
}
