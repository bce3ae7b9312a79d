/*
 * While the owner's lifecycle is at least the given state, takes the view model's classes spinner
 * lists and sets each one as the car classes spinner adapter. Below that state, collection is
 * cancelled; it restarts when the state is reached again.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ModelStateLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity,
) {
    /**
     * Suspends until the lifecycle is destroyed, so the caller must launch this in its own
     * coroutine.
     */
    suspend operator fun invoke() = owner.lifecycle.repeatOnLifecycle(state) {
        activity.viewModel
            .state
            .classesSpinnerFlow()
            .distinctUntilChanged()
            .collectLatest {
                activity.binding.carClassesSpinner.setAdapter(activity.createSpinnerAdapter(it))
            }
    }
}
