package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Not bound to a lifecycle state; collection lasts until the calling coroutine is cancelled.
 */
private suspend fun CoroutineScope.SecondaryUiStateCollector(
    activity: RegistrationKHTukTukDetailsActivity
) {
    activity.viewModel.uiState
        .mapLatest(ResultViewStateProvider())
        .distinctUntilChanged()
        .collect(SearchResultCollector(activity))
}
