/*
 * While the owner's lifecycle is at least state, SetEventsCarMakerSearchCollector collects the car
 * maker search view's live search state, and it is cancelled when the lifecycle falls below state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collector for flow on car maker search.
 */
class SetEventsCarMakerLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHBikeDetailActivity,
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            SetEventsCarMakerSearchCollector(activity).invoke()
        }
    }
}
