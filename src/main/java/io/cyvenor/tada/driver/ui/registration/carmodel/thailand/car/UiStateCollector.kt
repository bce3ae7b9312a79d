/*
 * Wraps the view model's uiState in HolderNameEnabledFlow and collects the result into a
 * RegistrationOffObserver for this activity, suspending while collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

suspend fun RegistrationTHCarModelActivity.UiStateCollector() {

    viewModel.uiState.let { uiState ->
        HolderNameEnabledFlow(uiState).collect(
            RegistrationOffObserver(this@UiStateCollector)
        )
    }
}
