/*
 * Starts a PlateColourUiCollector each time the owner reaches the given lifecycle state. Work is
 * cancelled when the lifecycle drops below that state and restarts on re-entry.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleCollector5(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // The collector gets this block's lifecycle-bound scope before collect is called.
            PlateColourUiCollector(activity).also { it.scope = this@repeatOnLifecycle }.collect()
        }
    }
}
