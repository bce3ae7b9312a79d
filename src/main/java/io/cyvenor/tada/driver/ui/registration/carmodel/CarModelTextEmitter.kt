/*
 * Writes each emitted car model string into the activity's car model field, then asks the view
 * model to re-evaluate the save button.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * [RegistrationCarModelActivity] 의 [RegistrationUiState.carModel] 에 대한 Collector 입니다.
 */
class CarModelTextEmitter(private val activity: RegistrationCarModelActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // When the field already shows this value, it returns early and the save button check is
        // skipped.
        if (activity.binding.carModelET.text == value) {
            return
        }

        activity.binding.carModelET.text = value

        activity.viewModel.updateSaveButtonEnabled()
    }
}
