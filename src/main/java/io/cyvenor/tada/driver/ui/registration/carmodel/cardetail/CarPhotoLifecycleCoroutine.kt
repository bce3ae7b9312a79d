/*
 * Keeps the car photo collection running only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.CarPhotoLifecycleCoroutine(
    state: Lifecycle.State,
    activity: RegistrationCarDetailActivity
) {
    // The block is cancelled when the lifecycle falls below state and started again on re-entry;
    // the call suspends until the owner is destroyed.
    lifecycle.repeatOnLifecycle(state) {
        activity.CarPhotoCoroutine()
    }
}
