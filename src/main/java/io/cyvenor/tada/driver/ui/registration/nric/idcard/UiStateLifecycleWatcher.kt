/*
 * While the lifecycle is at least the given state, this maps the UI state through TitleTextFlow
 * and collects it with TitleTextCollector, restarting whenever the lifecycle re-enters that state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            val state = activity.viewModel.uiState
            val titleTextFlow = TitleTextFlow(state)
            titleTextFlow.collect(TitleTextCollector(activity))
        }
    }
}
