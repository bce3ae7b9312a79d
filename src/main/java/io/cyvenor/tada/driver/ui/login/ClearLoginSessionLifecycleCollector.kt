/*
 * Runs ClearLoginSessionCollector only while the lifecycle owner is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ClearLoginSessionLifecycleCollector constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OtpCheckActivity,
) {
    suspend internal operator fun invoke() {
        // Suspends until the lifecycle is destroyed, cancelling collection when it drops below
        // state and restarting it on return. State must not be INITIALIZED.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            ClearLoginSessionCollector(activity).invoke()
        }
    }
}
