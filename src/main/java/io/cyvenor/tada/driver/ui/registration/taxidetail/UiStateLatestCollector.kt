/*
 * Derives the engine type state from each UI state and skips repeats; collectLatest cancels an
 * unfinished spinner update as soon as a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateLatestCollector(private val activity: RegistrationDgTaxiDetailActivity) {
    suspend fun start() {
        activity.viewModel.uiState
            .mapLatest(EngineTypeStateMapper()::invoke)
            .distinctUntilChanged()
            .collectLatest(EngineTypeSpinnerUpdater(activity)::invoke)
    }
}
