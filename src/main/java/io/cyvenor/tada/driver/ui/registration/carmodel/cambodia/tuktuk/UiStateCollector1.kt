package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Suspends the coroutine - collects the ui state and call collector.
 * @param activity RegistrationKHTukTukDetailsActivity instance to perform collection operations for.
 */
internal class UiStateCollector1(private val activity: RegistrationKHTukTukDetailsActivity) {
    /**
     * mapLatest cancels an unfinished mapping when newer state arrives. Equal consecutive results
     * never reach RegistrationEnabledCollector.
     */
    suspend fun run() {
        activity.viewModel.uiState
            .mapLatest(EditableStateProvider()::invoke)
            .distinctUntilChanged()
            .collect(RegistrationEnabledCollector(activity))
    }
}
