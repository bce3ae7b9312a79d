/*
 * Runs a DistinctUiStateObserverCollectJob for the activity only while the owner's lifecycle is at
 * least the given state, and restarts it on each return to that state.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class BankAccountLabelLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block when the lifecycle drops below the state and
        // suspends until the lifecycle is destroyed, so a new job object is built on every
        // restart.
        owner.lifecycle.repeatOnLifecycle(state) { DistinctUiStateObserverCollectJob(activity).run() }
    }
}
