package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Restarts the OTP result collection each time the owner's lifecycle reaches [state].
 */
class OtpResultWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: WalletConfirmPinActivity
) {
    /**
     * Each time the owner re-enters [state], a fresh collector is built, so no collector state
     * survives a stop.
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            OtpResultCollector(activity).collect()
        }
    }
}
