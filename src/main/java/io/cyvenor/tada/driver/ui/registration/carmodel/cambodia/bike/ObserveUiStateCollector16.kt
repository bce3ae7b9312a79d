/*
 * Maps each view model UI state through InputFieldStateMapper, drops consecutive repeats and then
 * nulls, and passes the rest to a CarSearchResultCollector bound to the same activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

public class ObserveUiStateCollector16(private val activity: RegistrationKHBikeDetailActivity) {

	public suspend fun run() {
		// mapLatest cancels a transform still running when a newer state arrives.
		return this.activity.viewModel.uiState.mapLatest(transform = InputFieldStateMapper()::invoke).distinctUntilChanged().filterNotNull().collect(collector = CarSearchResultCollector(activity = this@ObserveUiStateCollector16.activity))

	}
}
