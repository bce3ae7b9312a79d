/*
 * Maps the activity's UI state through ResultViewStateProvider and passes changed results to
 * SearchResultCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

suspend fun CoroutineScope.SecondaryUiStateCollector(
    activity: RegistrationKHTukTukDetailsActivity
) {
    // Null mappings are dropped before the distinctness check, so a null between two equal values
    // does not cause a repeat delivery.
    activity.viewModel.uiState
        .mapLatest(ResultViewStateProvider()::invoke)
        .filterNotNull()
        .distinctUntilChanged()
        .collect(SearchResultCollector(activity))
}
