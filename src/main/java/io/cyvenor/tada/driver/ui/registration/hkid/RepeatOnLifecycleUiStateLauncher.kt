/*
 * Runs the activity's UI state collection block whenever the owner's lifecycle reaches the given
 * state, and cancels it when the lifecycle falls below that state.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnLifecycleUiStateLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) {
    suspend fun launch() {
        // A new block is built on every restart, so no block state carries between runs.
        owner.lifecycle.repeatOnLifecycle(state) { UiStateCollectionBlock(activity)() }
    }
}
