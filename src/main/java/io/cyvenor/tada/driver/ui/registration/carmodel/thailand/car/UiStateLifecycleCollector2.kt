/*
 * Runs UiStateCollector on the activity whenever the owner is at least in the given state and
 * cancels it below that state. It returns only when the owner is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun androidx.lifecycle.LifecycleOwner.UiStateLifecycleCollector2(
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) = repeatOnLifecycle(state) {
    activity.UiStateCollector()
}
