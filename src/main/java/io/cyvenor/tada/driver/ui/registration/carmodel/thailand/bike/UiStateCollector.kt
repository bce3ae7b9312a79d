/*
 * Renders the view model's UI state: each state passes through UiStateMapper, consecutive
 * duplicates are dropped, and the results reach UiStateRenderer through MappedUiStateFlow.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateCollector(
    private val activity: RegistrationTHBikeModelActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity) {
            // mapLatest abandons a mapping still under way when a newer state arrives.
            MappedUiStateFlow(
                viewModel.uiState
                    .mapLatest(UiStateMapper())
                    .distinctUntilChanged()
            ).collect(UiStateRenderer(this@with))
        }
    }
}
