/*
 * While the owner is at least in the given state, sets each distinct selectable car models list as
 * the seats capacity spinner adapter. CarSeatsCapacityBinder writes that same spinner, so
 * whichever of the two runs last decides what the spinner shows.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SeatStateLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity,
) {
    suspend operator fun invoke() = owner.lifecycle.repeatOnLifecycle(state) {
        activity.viewModel
            .state
            .selectableCarModelsFlow()
            .distinctUntilChanged()
            .collectLatest {
                // collectLatest cancels an unfinished update when a newer list arrives.
                activity.binding.carSeatsCapacitySpinner.setAdapter(activity.createSpinnerAdapter(it))
            }
    }
}
