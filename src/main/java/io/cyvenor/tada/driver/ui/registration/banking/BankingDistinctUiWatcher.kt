/*
 * Ties BankingDistinctUiCollector to the owner's lifecycle, so the collection runs only while the
 * lifecycle is at least the given state and is cancelled when it falls below.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Restarts the collector each time the owner's lifecycle reaches the given state.
class BankingDistinctUiWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // One collector instance is built here and invoked again on every restart. This call stays
        // suspended until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(
            state,
            BankingDistinctUiCollector(
                activity
            )
        )
    }
}
