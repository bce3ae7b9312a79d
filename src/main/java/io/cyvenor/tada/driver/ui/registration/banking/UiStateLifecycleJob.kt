/*
 * Runs UiStateCollectJob while the owner's lifecycle is at least state and starts it again on each
 * re-entry; since that job keeps repeats, every emitted state reaches the spinner collector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleJob(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity,
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollectJob(activity).run()
        }
    }
}
