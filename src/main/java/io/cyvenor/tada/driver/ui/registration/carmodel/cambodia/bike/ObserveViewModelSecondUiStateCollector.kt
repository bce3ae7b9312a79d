/*
 * Feeds DocumentSavedStateMapper results from the view model's UI state to NextStepCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Second collector of the mapped view model UI state.
 */
class ObserveViewModelSecondUiStateCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) {
    suspend operator fun invoke() {
        val uiStateFlow = activity.viewModel.uiState.run {
            // A newer state cancels an unfinished mapping, and equal consecutive results are
            // dropped before they reach the collector.
            mapLatest(DocumentSavedStateMapper()::invoke)
                .distinctUntilChanged()
        }

        uiStateFlow.collect(NextStepCollector(activity))
    }
}
