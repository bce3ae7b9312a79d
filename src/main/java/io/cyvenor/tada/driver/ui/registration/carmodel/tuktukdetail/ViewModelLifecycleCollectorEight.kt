/*
 * Runs UiStateCollectorEight while the owner's lifecycle is at least the given state, cancelling
 * it below that state and restarting it on return.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Lifecycle-scoped collection launcher.
 */
internal suspend fun ViewModelLifecycleCollectorEight(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTukTukDetailsActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollectorEight(activity)
    }
}
