/*
 * repeatOnLifecycle starts a fresh PlateColourEnabledFlow-to-EngineMakeCollector collection each
 * time the lifecycle reaches state, and cancels it when the lifecycle drops below.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.PlateColourEnabledFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Collects the view model's UI state while the owner's lifecycle is at least [state]. */
class EngineMakeLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {
    /**
     * Suspends until the lifecycle is destroyed, so launch it in its own coroutine.
     */
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            PlateColourEnabledFlow(activity.viewModel.uiState)
                .collect(EngineMakeCollector(activity))
        }
    }
}
