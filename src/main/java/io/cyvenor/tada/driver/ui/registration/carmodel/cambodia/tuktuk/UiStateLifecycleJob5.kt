/*
 * Runs SecondaryUiStateCollector for the activity only while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateLifecycleJob5(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationKHTukTukDetailsActivity) {
    // Cancels the block when the lifecycle drops below state, restarts it on return, and returns
    // once the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        SecondaryUiStateCollector(activity)
    }
}
