/*
 * Maps each UI state through CarModelFunction, skips results equal to the previous one, and passes
 * each changed result to CarModelCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * mapLatest cancels an unfinished mapping when a newer state arrives, so only the newest state's
 * result is compared and collected.
 */
suspend fun UiStateCollector7(activity: RegistrationKHTukTukDetailsActivity) {
    activity
        .viewModel
        .uiState
        .mapLatest(CarModelFunction())
        .distinctUntilChanged()
        .collect(CarModelCollector(activity))
}
