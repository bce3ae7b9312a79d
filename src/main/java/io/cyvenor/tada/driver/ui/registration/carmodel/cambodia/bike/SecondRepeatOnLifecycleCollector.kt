/*
 * Restarts SecondUiStateCollector each time the owner's lifecycle reaches the given state, and
 * cancels it whenever the lifecycle falls back below that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun SecondRepeatOnLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationKHBikeDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        SecondUiStateCollector(activity)
    }
}
