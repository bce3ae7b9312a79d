/*
 * Runs UiStateCollectingCoroutine, which drives the car model year hint, only while lifecycleOwner
 * is at least in state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleUiStateCoroutine2(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun run() {
        // The block is cancelled below state and restarted when state is reached again, so each
        // restart collects anew, and run returns only once the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollectingCoroutine(activity).run()
        }
    }
}
