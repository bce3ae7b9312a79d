/*
 * Runs CombinedStateObserver for the activity each time the owner's lifecycle reaches the given
 * state, and cancels it when the lifecycle drops below that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun CombinedLifecycleObserverBlock(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        CombinedStateObserver(activity)
    }
}
