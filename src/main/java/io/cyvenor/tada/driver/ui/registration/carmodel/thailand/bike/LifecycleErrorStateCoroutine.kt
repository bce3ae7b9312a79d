/*
 * Runs CarModelYearErrorCoroutine only while lifecycleOwner is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleErrorStateCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun run() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below state and starts a
        // fresh collection when it returns, and run suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            CarModelYearErrorCoroutine(activity).run()
        }
    }
}
