/*
 * Runs a fresh CashCollectCollector inside repeatOnLifecycle, so collection starts whenever the
 * owner reaches the given state, is cancelled when it drops below, and restarts on return.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CashCollectLifecycleLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: PaymentWaitHelpActivity
) {
    suspend fun launch() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            CashCollectCollector(activity).invoke()
        }
    }
}
