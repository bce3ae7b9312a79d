/*
 * Maps each view model ui state through CarSearchResultViewStateMapper, cancelling an unfinished
 * mapping when a newer state arrives, and passes only results that differ from the previous one to
 * SearchResultContentCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateFlowCollector(
    private val activity: RegistrationTHCarModelActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.uiState
            .mapLatest(CarSearchResultViewStateMapper()::map)
            .distinctUntilChanged()
            .collect(SearchResultContentCollector(activity))
    }
}
