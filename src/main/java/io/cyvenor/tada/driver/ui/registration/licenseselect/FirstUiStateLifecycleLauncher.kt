/*
 * Runs the activity's UiStateCollector only while the owner is at least in the given lifecycle
 * state, cancelling it when the lifecycle drops below that state and starting it again on
 * re-entry.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FirstUiStateLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgPdvlOrTdvlActivity,
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.UiStateCollector()
    }
}
