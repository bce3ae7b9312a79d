/*
 * Runs the manufacture-date collection whenever the owner's lifecycle reaches the given state and
 * cancels it when it falls below. It suspends until destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleThirdStateObserver(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationKHBikeDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        LifecycleThirdStateCollector(activity)
    }
}
