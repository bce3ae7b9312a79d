/*
 * Keeps the next-step collection running only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.NextStepLifecycleCoroutine(
    state: Lifecycle.State,
    activity: RegistrationCarDetailActivity
) {
    // Cancelled below state and restarted on re-entry; suspends until the owner is destroyed.
    lifecycle.repeatOnLifecycle(state) {
        activity.NextStepCoroutine()
    }
}
