/*
 * Runs UiStateCollector for the activity each time the owner's lifecycle reaches the given state,
 * and cancels it whenever the lifecycle drops below that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun RepeatOnLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationKHBikeDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollector(activity)
    }
}
