/*
 * Restarts saveButtonCollectCoroutine each time owner enters state and cancels it on leaving; the
 * call suspends until owner's lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun RegistrationTHCarModelActivity.saveButtonLifecycleCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        saveButtonCollectCoroutine()
    }
}
