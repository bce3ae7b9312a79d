/*
 * While the owner is at least in the given state, passes each distinct year date picker value from
 * the view model state to a new ModelYearCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ProgressLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity,
) {
    /**
     * Plain collect handles values one at a time and does not cancel one that is still in
     * progress.
     */
    suspend operator fun invoke() = owner.lifecycle.repeatOnLifecycle(state) {
        activity.viewModel
            .state
            .yearDatePickerFlow()
            .distinctUntilChanged()
            .collect(ModelYearCollector(activity))
    }
}
