/*
 * Runs the colour observation, ObserveUiStateLambda, only while the owner's lifecycle is at least
 * the given state. It is cancelled below that state and restarted on return.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleUiStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    /**
     * Suspends until the lifecycle is destroyed.
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            ObserveUiStateLambda(activity).observe()
        }
    }
}
