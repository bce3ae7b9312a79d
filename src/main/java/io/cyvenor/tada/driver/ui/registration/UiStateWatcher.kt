/*
 * Suspends while collecting save button labels from the view model's UI state, handing each label
 * to an activity-bound collector.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.CoroutineScope

class UiStateWatcher(private val activity: RegistrationInsuranceActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SaveButtonTextFlow(activity.viewModel.uiState).collect(SaveButtonTextCollector(activity))
    }
}
