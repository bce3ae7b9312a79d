package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs collectShowPair for the activity each time the owner's lifecycle reaches the given state,
 * and cancels it when the lifecycle falls below.
 */
internal suspend fun showPairLifecycleBlock(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationCarDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        collectShowPair(activity)
    }
}
