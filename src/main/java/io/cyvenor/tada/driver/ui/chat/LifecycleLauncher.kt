/*
 * Runs UnavailableCallToastCollector as the repeatOnLifecycle block while owner is at least in
 * state.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ChatActivity
) {

    suspend fun run() {
        // The same collector instance is invoked again on every restart.
        owner.lifecycle.repeatOnLifecycle(
            state,
            UnavailableCallToastCollector(activity)
        )
    }
}
