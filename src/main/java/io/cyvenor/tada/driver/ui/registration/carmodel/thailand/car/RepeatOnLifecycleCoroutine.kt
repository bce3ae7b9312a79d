/*
 * Passes ObserveX1UiStateLambda as the repeatOnLifecycle block, so it restarts each time the
 * owner's lifecycle reaches state and is cancelled when the lifecycle falls below it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RepeatOnLifecycleCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {
    owner.lifecycle.repeatOnLifecycle(state, ObserveX1UiStateLambda(activity))
}
