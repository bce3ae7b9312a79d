/*
 * Each time the owner reaches the given state, this starts ShowErrorCollectCoroutine, and it
 * cancels that coroutine when the owner falls below the state. It suspends until the owner is
 * destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun androidx.lifecycle.LifecycleOwner.HorsePowerDisabledLifecycleCollector(
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) = repeatOnLifecycle(state) {

    io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.ShowErrorCollectCoroutine()
}
