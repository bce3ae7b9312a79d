/*
 * Pipes viewModel.uiState through SaveButtonEnabledFlow into a SaveButtonEnabledCollector for this
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

suspend fun RegistrationTHCarModelActivity.saveButtonCollectCoroutine() {
    SaveButtonEnabledFlow(viewModel.uiState)
        .collect(SaveButtonEnabledCollector(this))
}
