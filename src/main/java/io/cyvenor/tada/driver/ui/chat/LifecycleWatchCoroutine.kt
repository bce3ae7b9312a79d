/*
 * Collects proxy phone error popups while the owner's lifecycle is at least the given state.
 * repeatOnLifecycle cancels collection below that state, restarts it on return, and suspends until
 * destruction.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleWatchCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ChatActivity,
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            ProxyPhoneErrorPopupCollectJob(activity).run()
        }
    }
}
