/*
 * Keeps the editable-state collection running only while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.EditableLifecycleCoroutine(
    state: Lifecycle.State,
    activity: RegistrationCarDetailActivity
) {
    // Cancels the collection below state and restarts it on re-entry, so each restart collects the
    // current state again.
    lifecycle.repeatOnLifecycle(state) {
        activity.EditableStateCoroutine()
    }
}
