/*
 * Reduces each UI state to its isSgDriverTypeToAppliesFormat result and forwards only changes of
 * it to a FormVisibilityCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun SgDriverTypeStateCollector(activity: RegistrationDgTaxiDetailActivity) {
	activity.viewModel.uiState.mapLatest { it.isSgDriverTypeToAppliesFormat() }.distinctUntilChanged().collect(FormVisibilityCollector(activity = activity))
}
