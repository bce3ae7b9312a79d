/*
 * Maps each UI state through the spinner model mapper, drops consecutive equal results, and passes
 * the rest to the taxi company collector.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateFlowCollector(private val activity: RegistrationDgTaxiDetailActivity) {
    suspend fun start() {
        activity.viewModel.uiState
            .mapLatest(SpinnerModelMapper())
            .distinctUntilChanged()
            .collect(TaxiCompanyCollector(activity))
    }
}
