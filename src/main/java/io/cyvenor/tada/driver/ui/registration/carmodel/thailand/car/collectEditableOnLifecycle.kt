/*
 * Keeps the view model's uiState, narrowed by ProvinceSpinnerEnabledFlow, flowing into
 * EditableConsumer only while the owner is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectEditableOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {
    // The block is cancelled below that state and restarted on return, so a new EditableConsumer
    // is built each time.
    lifecycleOwner.repeatOnLifecycle(state) {
        ProvinceSpinnerEnabledFlow(activity.viewModel.uiState).collect(EditableConsumer(activity))
    }
}
