/*
 * Runs GoToMainCollector only while the lifecycle owner is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class GoToMainLifecycleCollector constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OtpCheckActivity,
) {
    suspend internal operator fun invoke() {
        // Suspends until destruction, stopping collection below state and rebuilding the collector
        // when the state is reached again. INITIALIZED is rejected.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            GoToMainCollector(activity).invoke()
        }
    }
}
