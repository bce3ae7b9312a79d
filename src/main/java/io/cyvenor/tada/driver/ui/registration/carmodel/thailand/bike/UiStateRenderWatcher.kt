/*
 * Runs UiStateCollector for the bike model screen in a new coroutine each time the owner reaches
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class UiStateRenderWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {

    /**
     * Suspends until the owner's lifecycle is destroyed.
     */
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // A fresh collector is built for every restart.
            UiStateCollector(activity).invoke(this)
        }
    }
}
