/*
 * Runs UiStateCollector7 for the activity only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateLifecycleJob7(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationKHTukTukDetailsActivity) {
    // Cancels collection below state and restarts it on return; suspends until the lifecycle is
    // destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollector7(activity)
    }
}
