/*
 * Collects the view model's result view state, re-maps only on new ui states, and passes each
 * distinct result to a SearchResultEmitter built for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class SearchResultUiCollector(
    private val activity: RegistrationDgCarModelActivity
) {
    suspend fun run() {
        activity.viewModel
            .uiState
            .mapLatest { it.resultViewState }
            .distinctUntilChanged()
            .collect(SearchResultEmitter(activity))
    }
}
