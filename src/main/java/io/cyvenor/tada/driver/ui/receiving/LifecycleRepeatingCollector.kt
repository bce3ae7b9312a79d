package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Collects the auto-accept warning events each time the lifecycle reaches the given state.
class LifecycleRepeatingCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    suspend fun collect() {
        // The block is cancelled when the lifecycle drops below state and restarted on return, so
        // collection runs afresh each time.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            AutoAcceptWarningCollector(activity).invoke(this)
        }
    }
}
