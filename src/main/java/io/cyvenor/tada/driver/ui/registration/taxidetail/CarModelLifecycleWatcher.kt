/*
 * Derives two values from the view model's uiState with separate mappers, merges them through
 * CarModelMakerCombiner and passes each new result to a CarModelMakerCollector built on the
 * activity, but only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.ui.registration.taxidetail.CarModelMakerCollector
import io.cyvenor.tada.driver.ui.registration.taxidetail.CarModelMakerCombiner
import io.cyvenor.tada.driver.ui.registration.taxidetail.CarMakerMapper
import io.cyvenor.tada.driver.ui.registration.taxidetail.CarModelMapper
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun CarModelLifecycleWatcher(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgTaxiDetailActivity,
    ): Unit =
    owner.lifecycle.repeatOnLifecycle(state) {
        // Emits once both mapped flows have a value, then again whenever either one emits. Because
        // both read the same uiState, one state change can run the combiner twice, and
        // distinctUntilChanged drops a repeated result.
        combine(
            activity.viewModel.uiState
                .mapLatest(CarModelMapper()),
            activity.viewModel.uiState
                .mapLatest(CarMakerMapper()),
            CarModelMakerCombiner()
        )
            .distinctUntilChanged()
            .collect(CarModelMakerCollector(activity))
    }
