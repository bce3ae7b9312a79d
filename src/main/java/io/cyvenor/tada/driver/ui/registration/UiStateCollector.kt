/*
 * Maps the view model's UI state to a visibility flow and applies each value to the save button.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.CoroutineScope

class UiStateCollector(
    private val activity: RegistrationInsuranceActivity
) {
    suspend fun run(scope: CoroutineScope) {
        val uiState = activity.viewModel.uiState
        VisibilityFlow(uiState).collect(SaveButtonVisibilityCollector(activity))
    }


}
