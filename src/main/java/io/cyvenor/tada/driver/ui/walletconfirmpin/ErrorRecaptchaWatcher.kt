package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Restarts the recaptcha error collection each time the owner's lifecycle reaches [state].
 */
class ErrorRecaptchaWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: WalletConfirmPinActivity
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled below [state] and restarted
     * when the lifecycle returns.
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            ErrorRecaptchaCollector(activity).collect()
        }
    }
}
