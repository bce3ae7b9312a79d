/*
 * Runs UI state collection only while the owner's lifecycle is at least the given state, starting
 * it again on each re-entry and cancelling it on exit.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleUiStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTdipActivity
) {
    /**
     * Suspends until the lifecycle is destroyed.
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            LifecycleUiStateCollector(activity).collect()
        }
    }
}
