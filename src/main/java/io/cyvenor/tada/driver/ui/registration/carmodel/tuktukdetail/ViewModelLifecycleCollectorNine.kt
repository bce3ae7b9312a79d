/*
 * Suspends until the owner is destroyed, starting the save button flag collection whenever the
 * lifecycle reaches the given state and cancelling it below.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Lifecycle-scoped collection launcher.
 */
internal suspend fun ViewModelLifecycleCollectorNine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTukTukDetailsActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollectorNine(activity)
    }
}
