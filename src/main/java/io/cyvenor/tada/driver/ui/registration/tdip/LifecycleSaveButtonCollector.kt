/*
 * Maps the view model's UI states to save button labels and passes each label, repeats included,
 * to the activity's SaveButtonCollector.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.ui.registration.tdip.RegistrationTdipActivity.SaveButtonCollector

class LifecycleSaveButtonCollector(private val activity: RegistrationTdipActivity) {
    suspend fun collect() {
        activity.viewModel.uiState
            .let(::SaveButtonTextFlow)
            .collect(SaveButtonCollector(activity))
    }
}
