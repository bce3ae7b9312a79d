/*
 * Reduces each UI state to its isDocumentSaved value and passes only changes of that value to a
 * DocumentSavedCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun DocumentSavedStateCollector(activity: RegistrationDgTaxiDetailActivity) {
	activity.viewModel.uiState.mapLatest { it.isDocumentSaved() }.distinctUntilChanged().collect(DocumentSavedCollector(activity = activity))
}
