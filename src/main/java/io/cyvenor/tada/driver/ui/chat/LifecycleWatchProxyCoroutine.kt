/*
 * Collects the proxy phone loading indicator only while the owner's lifecycle is at least the
 * given state. Collection restarts each time that state is re-entered, and run suspends until
 * destruction.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleWatchProxyCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ChatActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            ProxyLoadingCollector(activity).run()
        }
    }
}
