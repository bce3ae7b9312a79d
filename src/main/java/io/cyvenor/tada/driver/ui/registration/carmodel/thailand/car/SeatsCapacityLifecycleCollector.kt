/*
 * Calls the view model's seatsCapacityBlock with the activity each time the owner reaches the
 * given lifecycle state. repeatOnLifecycle cancels the block when the lifecycle drops below that
 * state, and collect stays suspended until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SeatsCapacityLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            with(activity.viewModel) { seatsCapacityBlock(activity)
            }
        }
    }
}
