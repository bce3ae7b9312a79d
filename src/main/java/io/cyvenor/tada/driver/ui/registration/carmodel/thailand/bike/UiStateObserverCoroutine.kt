/*
 * Derives the car search input field from each UI state, drops consecutive duplicates, and passes
 * the result, wrapped in CarSearchInputFieldFlow, to ResetCarModelCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateObserverCoroutine(
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun observe() {
        CarSearchInputFieldFlow(
            activity.viewModel.uiState
                .mapLatest(CarSearchInputFieldMapper()::invoke)
                .distinctUntilChanged(),
        ).collect(ResetCarModelCollector(activity))
    }
}
