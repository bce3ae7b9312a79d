/*
 * Runs CarMakerFocusCollector only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class CarMakerFocusWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {

    suspend operator fun invoke() {
        // The collection is cancelled when the lifecycle drops below state, and a new collector
        // starts each time it climbs back.
        owner.lifecycle.repeatOnLifecycle(state) {
            CarMakerFocusCollector(activity).invoke(this)
        }
    }
}
