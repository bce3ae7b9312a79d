/*
 * Starts UiStateCollectorSeven each time the owner's lifecycle reaches the given state, cancels it
 * when the lifecycle drops below, and returns once destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Lifecycle-scoped collection launcher.
 */
internal suspend fun ViewModelLifecycleCollectorSeven(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTukTukDetailsActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollectorSeven(activity)
    }
}
