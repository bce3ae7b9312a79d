/*
 * Maps view model UI states to search result states and hands only changed ones to
 * SearchStateCollector2.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class SearchStateObserverCoroutine(
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun observe() {
        // mapLatest cancels a mapping still running when a newer state arrives.
        activity.viewModel.uiState
            .mapLatest(CarSearchResultStateMapper())
            .distinctUntilChanged()
            .collect(SearchStateCollector2(activity))
    }
}
