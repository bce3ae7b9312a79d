/*
 * Builds a new SecondUiStateCollectorCoroutine and collects it each time the owner reaches the
 * given state; dropping below that state cancels the running collection.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectSecondUiStateOnLifecycle2(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {
    lifecycleOwner.repeatOnLifecycle(state) { SecondUiStateCollectorCoroutine(activity).collect() }
}
