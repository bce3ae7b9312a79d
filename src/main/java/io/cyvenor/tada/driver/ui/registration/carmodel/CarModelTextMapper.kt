/*
 * Extracts the carModel string from each RegistrationUiState. Its suspend function type lets it
 * serve as a mapping step on a state flow.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.RegistrationUiState

/**
 * [RegistrationCarModelActivity] 의 [RegistrationUiState.carModel] 에 대한 Mapper 입니다.
 */
class CarModelTextMapper : suspend (RegistrationUiState) -> String {

    override suspend fun invoke(value: RegistrationUiState): String {
        return value.carModel
    }
}
