/*
 * Collects goToHistoryDetail into a RideHistoryNavigator only while the lifecycle is at least
 * minState; a fresh navigator is built on each re-entry, and the call suspends until the lifecycle
 * is destroyed.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PelleTorDetailActivity.lifecycleRideObserver(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State
) = lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
    this@lifecycleRideObserver.viewModel.goToHistoryDetail
        .collect(RideHistoryNavigator(this@lifecycleRideObserver))
}
