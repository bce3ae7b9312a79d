/*
 * Restarts UiStateObserver for the activity whenever the owner's lifecycle reaches the given
 * state, and cancels the collection when the lifecycle falls below it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleObserverBlock(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        UiStateObserver(activity)
    }
}
