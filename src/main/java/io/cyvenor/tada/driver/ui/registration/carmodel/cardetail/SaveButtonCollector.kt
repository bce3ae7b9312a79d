/*
 * Enables or disables the save button on every car detail state, using the state's own rule for
 * whether saving is allowed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonCollector(
    private val activity: RegistrationCarDetailActivity
) : FlowCollector<CarDetailUiState> {

    override suspend fun emit(value: CarDetailUiState) {
        activity.binding.saveBtn.isEnabled = CarDetailUiState.isSaveButtonEnabled(value)
    }
}
