/*
 * While the lifecycle is at least the given state, this maps the UI state through
 * SampleImageVisibilityFlow and feeds every value, repeats included, to
 * SampleImageVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ErrorStateLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend operator fun invoke() {
        // The block is cancelled when the lifecycle leaves the state and starts again on re-entry.
        owner.lifecycle.repeatOnLifecycle(state) {
            val state = activity.viewModel.uiState
            val sampleImageVisibilityFlow = SampleImageVisibilityFlow(state)
            sampleImageVisibilityFlow.collect(SampleImageVisibilityCollector(activity))
        }
    }
}
