/*
 * Restarts DistinctUiStateObserverCollectJob whenever the owner's lifecycle reaches state and
 * cancels it below that state; each restart builds a fresh job, so the current label is delivered
 * again.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class DistinctUiStateObserverLifecycleJob(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity,
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            DistinctUiStateObserverCollectJob(activity).run()
        }
    }
}
