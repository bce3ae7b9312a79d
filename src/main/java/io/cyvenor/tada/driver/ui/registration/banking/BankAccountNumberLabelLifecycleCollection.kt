/*
 * Collects BankRoutingNumberLabelFlow over the view model's UI state into a
 * BankRoutingLabelCollector built on the activity, with consecutive repeats dropped, so labels
 * "A", "A", "B" reach it as "A", "B".
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class BankAccountNumberLabelLifecycleCollection(
    private val activity: RegistrationDgBankingActivity
) {
    suspend fun run(scope: CoroutineScope) = BankRoutingNumberLabelFlow(
        activity.viewModel.uiState
    )
        .distinctUntilChanged()
        .collect(
            BankRoutingLabelCollector(
                activity
            )
        )
}
