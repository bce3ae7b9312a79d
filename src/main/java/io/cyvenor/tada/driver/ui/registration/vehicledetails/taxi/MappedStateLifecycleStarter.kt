package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Maps the UI state and applies the distinct results while the lifecycle is at least in [state]
 */
internal suspend fun LifecycleOwner.mappedStateLifecycleStarter(
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity
) =
    lifecycle.repeatOnLifecycle(state) {
        // mapLatest cancels an unfinished mapping when a newer state arrives; the emitter runs
        // only when the mapped result differs from the last one.
        activity.viewModel.uiState
            .mapLatest { it.carYearUiState }
            .distinctUntilChanged()
            .collect(ManufactureDateUiStateEmitter(activity))
    }
