package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * [RegistrationCarModelActivity] 의 [RegistrationUiState.carModel] 에 대한 Collector 입니다.
 */
class CarModelTextEmitter(private val activity: RegistrationCarModelActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (activity.getBinding().carModelET.text == value) {
            return
        }

        activity.getBinding().carModelET.setText(value)

        // Reached only when the incoming value passed the equality check above.
        activity.getViewModel().updateSaveButtonEnabled()
    }
}
