/*
 * Keeps the car maker display in step with view model state while the owner's lifecycle is at
 * least the given state, starting a fresh StateCollector each time.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class StateLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarDetailActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.apply {
            repeatOnLifecycle(state) {
                StateCollector(activity).invoke()
            }
        }
    }
}
