package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

/**
 * Suspends coroutine, collects viewModels' ui state and calls the collector.
 * @param activity RegistrationKHTukTukDetailsActivity instance to perform collection operations
 * for.
 */
internal class UiStateCollector2(private val activity: RegistrationKHTukTukDetailsActivity) {
    /**
     * mapLatest cancels an unfinished mapping when newer state arrives. Equal consecutive results
     * never reach UiEventCollector.
     */
    suspend fun run() {
        activity.viewModel.uiState
            .mapLatest(DescriptionStateProvider()::invoke)
            .filterNotNull()
            .distinctUntilChanged()
            .collect(UiEventCollector(activity))
    }
}
