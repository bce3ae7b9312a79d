/*
 * Runs DistinctUiStateObserver while the owner's lifecycle is at least the given state;
 * repeatOnLifecycle restarts it on each re-entry and suspends until destruction.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun DistinctLifecycleObserverBlock(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        DistinctUiStateObserver(activity)
    }
}
