/*
 * Collects chat-dialog events only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ChatDialogLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: DeliveryActivity
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below state and starts it
        // again, with a fresh collector block, each time the state is reached again.
        owner.lifecycle.repeatOnLifecycle(state) {
            ChatDialogEventCollectorBlock(activity).collect()
        }
    }
}
