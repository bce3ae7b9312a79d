/*
 * Collects the view model's editable flow while the owner's lifecycle is at least the given state,
 * and sends each value to a ToggleEnabledAction for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

private suspend fun EditableLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity

) {
    // Collection is cancelled below the state and restarted on return, so this call suspends until
    // the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        // A newer value cancels an unfinished action.
        activity.viewModel.editable
            .collectLatest(ToggleEnabledAction(activity)::invoke)
    }
}
