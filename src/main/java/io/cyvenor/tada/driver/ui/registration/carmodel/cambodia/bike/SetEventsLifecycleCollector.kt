/*
 * Each time the owner's lifecycle reaches state, builds a SearchNowCollector for the activity, and
 * cancels that block when the lifecycle falls below state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.repeatOnLifecycle

/**
 * Restarts the collection each time the owner's lifecycle reaches [state].
 */
class SetEventsLifecycleCollector(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val state: androidx.lifecycle.Lifecycle.State,
    private val activity: RegistrationKHBikeDetailActivity,
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            SearchNowCollector(activity)
        }
    }
}
