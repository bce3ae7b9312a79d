/*
 * Runs the FourthUiStateCollector's collection each time the owner's lifecycle reaches the given
 * state, cancels it when the lifecycle drops below, and suspends until destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RegistrationKHBikeDetailActivity.HorsePowerLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationKHBikeDetailActivity,
) = owner.lifecycle.repeatOnLifecycle(state) {
    RegistrationKHBikeDetailActivity.FourthUiStateCollector(activity).collectState()
}
