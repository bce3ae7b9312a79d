package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.RegistrationUiState2

/**
 * [RegistrationCarModelActivity] 의 [RegistrationUiState2.carModel] 에 대한 Mapper 입니다.
 */
class CarModelTextMapper : suspend (RegistrationUiState2) -> String {

    /**
     * Returns the car model text unchanged for CarModelTextEmitter to compare and set.
     */
    override suspend fun invoke(value: RegistrationUiState2): String {
        return value.carModel
    }
}
