package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collector for flow that is only collected while the lifecycle state is at least [state]
 */
class ObserveViewModelSecondLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHBikeDetailActivity,
) {
    suspend operator fun invoke() {
        // invoke returns only after the owner is destroyed, and the state is collected only while
        // the lifecycle is at least state.
        owner.lifecycle.repeatOnLifecycle(state) {
            ObserveViewModelSecondUiStateCollector(activity).invoke()
        }
    }
}
