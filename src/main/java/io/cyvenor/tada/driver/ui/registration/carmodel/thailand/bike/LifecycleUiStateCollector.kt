/*
 * Works like the error collector but feeds CarModelYearHintSetter from the
 * UiStateDistinctPredicate flow. Each restart of the lifecycle block begins a new collection, and
 * distinctUntilChanged drops consecutive repeats within it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun LifecycleUiStateCollector(owner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationTHBikeModelActivity) {
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateDistinctPredicate(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(CarModelYearHintSetter(activity))
    }
}
