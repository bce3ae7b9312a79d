/*
 * Maps each UI state through CarSearchResultCollector2 and passes every distinct result to a
 * SearchStateCollector for this activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

public class ObserveUiStateCollector18(private val activity: RegistrationKHBikeDetailActivity) {

	public suspend fun run() {
		// There is no filterNotNull here, so each distinct mapped value reaches the collector
		// unchanged.
		return this.activity.viewModel.uiState.mapLatest(transform = CarSearchResultCollector2()).distinctUntilChanged().collect(collector = SearchStateCollector(activity = this@ObserveUiStateCollector18.activity))

	}
}
