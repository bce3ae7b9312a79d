/*
 * Wraps the view model's UI state in BankAccountNameFlow and passes its values to
 * BankAccountNameCollector, skipping consecutive equal ones.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class BankingDistinctStateCollector(
    private val activity: RegistrationDgBankingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each new collection starts with no previous value, so after a restart the first value is
        // delivered even if it equals the last one seen.
        BankAccountNameFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(
                BankAccountNameCollector(activity)
            )
    }
}
