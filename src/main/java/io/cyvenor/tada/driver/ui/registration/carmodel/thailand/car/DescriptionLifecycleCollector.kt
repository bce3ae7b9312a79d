/*
 * Runs DescriptionCollector each time the owner reaches the given lifecycle state and cancels it
 * when the owner drops below that state. It suspends until the owner is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun androidx.lifecycle.LifecycleOwner.DescriptionLifecycleCollector(
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) = repeatOnLifecycle(state) {
    activity.DescriptionCollector()
}
