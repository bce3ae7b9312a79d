/*
 * Keeps the province observation running only while the owner's lifecycle is at least the given
 * state. repeatOnLifecycle starts it on reaching that state, cancels it on dropping below, and
 * restarts it on returning.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleProvinceUiStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    /**
     * Suspends until the lifecycle is destroyed, so callers should launch it in its own coroutine.
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Each restart builds a new ObserveProvinceUiStateLambda.
            ObserveProvinceUiStateLambda(activity).observe()
        }
    }
}
