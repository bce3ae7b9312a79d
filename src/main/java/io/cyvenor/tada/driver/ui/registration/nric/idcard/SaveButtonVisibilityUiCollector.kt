/*
 * Wraps the view model's UI state in SaveButtonVisibilityFlow and hands every value, repeats
 * included, to SaveButtonVisibilitySetter for this activity.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

class SaveButtonVisibilityUiCollector(
    private val activity: RegistrationIdCardActivity
) {
    suspend fun collect() {
        SaveButtonVisibilityFlow(activity.viewModel.uiState).collect(
            SaveButtonVisibilitySetter(activity))
    }
}
