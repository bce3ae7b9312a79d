/*
 * Creates a fresh UiStateSubscriber for the activity each time the owner reaches the given state;
 * observe suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CarModelLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateSubscriber(activity)
        }
    }
}
