/*
 * Restarts DistinctUiStateCollectJob whenever the owner's lifecycle reaches state and cancels it
 * when the lifecycle falls below that state; run suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class DistinctUiStateLifecycleJob(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity,
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            DistinctUiStateCollectJob(activity).run()
        }
    }
}
