/*
 * Collects the save button's visibility only while the owner's lifecycle is at least the given
 * state, cancelling below it and restarting on return.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SaveButtonVisibilityLauncher(
    owner: LifecycleOwner,
    currentState: Lifecycle.State,
    activity: RegistrationDgBankingActivity,
) {
    owner.lifecycle.repeatOnLifecycle(currentState) {
        SaveButtonVisibilityCollector(activity = activity)
    }
}
