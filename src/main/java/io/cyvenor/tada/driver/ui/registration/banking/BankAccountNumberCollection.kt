/*
 * Feeds the view model's UI state through RoutingNumberFlow, skipping consecutive equal values,
 * into a BankRoutingNumberCollector built on the activity; suspends while collecting.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class BankAccountNumberCollection(
    private val activity: RegistrationDgBankingActivity
) {
    suspend fun run(scope: CoroutineScope) = RoutingNumberFlow(
        activity.viewModel.uiState
    )
    .distinctUntilChanged()
    .collect(
        BankRoutingNumberCollector(activity)
    )
}
