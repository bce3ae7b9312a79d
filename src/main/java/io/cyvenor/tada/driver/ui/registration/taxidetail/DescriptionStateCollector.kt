/*
 * Maps each UI state through a new DescriptionStateMapper, drops consecutive equal results, and
 * hands the rest to an EffectCollector bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun DescriptionStateCollector(activity: RegistrationDgTaxiDetailActivity) {
	// mapLatest cancels an unfinished mapping when a newer state arrives.
	activity.viewModel.uiState.mapLatest(DescriptionStateMapper()::invoke).distinctUntilChanged().collect(EffectCollector(activity))
}
