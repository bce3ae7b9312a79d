/*
 * Runs OtpThrottleCollector only while the lifecycle owner is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class OtpThrottleLifecycleCollector constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OtpCheckActivity,
) {
    suspend internal operator fun invoke() {
        // Suspends until destruction, cancelling collection below state and restarting with a
        // fresh collector on return. INITIALIZED is rejected.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            OtpThrottleCollector(activity).invoke()
        }
    }
}
