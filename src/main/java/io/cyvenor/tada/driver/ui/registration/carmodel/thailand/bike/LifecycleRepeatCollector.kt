/*
 * Restarts a LifecycleBlockCoroutine collection whenever the owner reaches the given state, and
 * cancels it when the owner drops below that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

@Suppress("SpellCheckingInspection")
suspend fun LifecycleRepeatCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {
    // Suspends the caller until the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state = state) {
        io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.LifecycleBlockCoroutine(activity).collect()
    }
}
