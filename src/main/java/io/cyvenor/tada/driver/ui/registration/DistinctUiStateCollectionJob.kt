/*
 * Feeds ExpiryDateCollector from a UiStateChangeFlow over uiState, skipping any value equal to the
 * one just before it.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctUiStateCollectionJob(private val activity: RegistrationInsuranceActivity) {
    suspend fun collect() = UiStateChangeFlow(activity.viewModel.uiState).distinctUntilChanged().collect(ExpiryDateCollector(activity))
}
