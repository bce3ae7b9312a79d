/*
 * Feeds seat-capacity positions from the view model to a SeatCapacitySelector, but only while the
 * owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

class SeatCapacityLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Without distinctUntilChanged, any other state change would reselect the same
            // position. For example, positions 2, 2, 3 reach the selector as 2, 3.
            SeatCapacityFlow(activity.viewModel.state)
                .distinctUntilChanged()
                .collect(
                    SeatCapacitySelector(
                        activity
                    )
                )
        }
    }
}
