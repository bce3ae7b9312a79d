package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Restarts the unavailable account collection each time the owner's lifecycle reaches [state].
 */
class UnavailableAccountWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: WalletConfirmPinActivity
) {
    /**
     * A new collector is built on every restart, and it is cancelled whenever the lifecycle falls
     * below [state].
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UnavailableAccountCollector(activity).collect()
        }
    }
}
