/*
 * Runs ProxyPhoneErrorCollector inside repeatOnLifecycle, so the popup flow is collected only
 * while the lifecycle is at or above the given state. Collection restarts each time the lifecycle
 * returns to that state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ProxyPhoneErrorLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    suspend operator fun invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            ProxyPhoneErrorCollector(activity)(this)
        }
    }
}
