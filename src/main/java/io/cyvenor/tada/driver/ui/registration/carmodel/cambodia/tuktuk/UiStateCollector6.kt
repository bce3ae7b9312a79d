/*
 * Maps each UI state through CarMakerFunction, skips results equal to the previous one, and passes
 * each changed result to CarMakerCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Suspends until the uiState flow completes or the calling coroutine is cancelled.
 */
suspend fun UiStateCollector6(activity: RegistrationKHTukTukDetailsActivity) {
    activity
        .viewModel
        .uiState
        .mapLatest(CarMakerFunction())
        .distinctUntilChanged()
        .collect(CarMakerCollector(activity))
}
