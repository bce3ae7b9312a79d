/*
 * Keeps UiStateCollectCoroutine running only while the owner's lifecycle is at or above the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateLifecycleCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity,
) {
    // Cancels collection when the lifecycle falls below state, restarts it on re-entry, and
    // returns only after destruction.
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollectCoroutine(activity)
    }
}
