package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Restarts the toast message collection each time the owner's lifecycle reaches [state].
 */
class ToastMessageWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: WalletConfirmPinActivity
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled when the lifecycle drops
     * below [state] and restarted when it returns.
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            ToastMessageCollector(activity).collect()
        }
    }
}
