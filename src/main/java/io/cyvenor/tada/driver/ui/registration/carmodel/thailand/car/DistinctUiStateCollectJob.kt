/*
 * Collects the view model's UI state through ExpiryDateFlow into IssuanceDateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctUiStateCollectJob(private val activity: RegistrationTHCarModelActivity) {
    /**
     * Values equal to the previous one are dropped before they reach the collector.
     */
    suspend fun invoke() =
        ExpiryDateFlow(activity.viewModel.uiState).distinctUntilChanged().collect(
            IssuanceDateCollector(activity)
        )
}
