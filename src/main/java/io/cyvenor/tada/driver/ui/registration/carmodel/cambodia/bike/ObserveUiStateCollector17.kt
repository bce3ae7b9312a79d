/*
 * Maps each view model UI state through CarSearchInputFieldCollector, drops consecutive repeats
 * and then nulls, and passes the rest to a CarMakerModelResetCollector for this activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

public class ObserveUiStateCollector17(private val activity: RegistrationKHBikeDetailActivity) {

	public suspend fun run() {
		// Repeats are checked before nulls are dropped, so the sequence A, null, A still delivers
		// A twice.
		return this.activity.viewModel.uiState.mapLatest(transform = CarSearchInputFieldCollector()).distinctUntilChanged().filterNotNull().collect(collector = CarMakerModelResetCollector(activity = this@ObserveUiStateCollector17.activity))

	}
}
