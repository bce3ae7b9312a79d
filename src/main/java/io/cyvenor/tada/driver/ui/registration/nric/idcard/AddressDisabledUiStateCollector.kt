/*
 * Collects the view model's uiState through SaveButtonTextFlow into a SaveButtonTextSetter bound
 * to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

class AddressDisabledUiStateCollector(
    private val activity: RegistrationIdCardActivity
) {
    suspend fun collect() {
        SaveButtonTextFlow(activity.viewModel.uiState).collect(SaveButtonTextSetter(activity))
    }
}
