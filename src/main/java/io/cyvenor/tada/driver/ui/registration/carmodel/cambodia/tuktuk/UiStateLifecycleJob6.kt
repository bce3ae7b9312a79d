/*
 * Runs UiStateCollector6 for the activity only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateLifecycleJob6(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationKHTukTukDetailsActivity) {
    // Each restart begins a new collection, so the whole mapping chain runs again from the current
    // uiState.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollector6(activity)
    }
}
