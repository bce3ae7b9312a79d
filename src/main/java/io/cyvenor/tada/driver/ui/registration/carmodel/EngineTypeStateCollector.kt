/*
 * Despite its name, this is a mapper, not a collector. It returns the engineTypeUiState of each
 * RegistrationUiState as a SpinnerViewState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.RegistrationUiState
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState

/**
 * [RegistrationCarModelActivity] 에서 [RegistrationUiState.engineTypeUiState] 를 꺼내는 Mapper 입니다.
 */
class EngineTypeStateCollector : suspend (RegistrationUiState) -> SpinnerViewState {

    override suspend fun invoke(value: RegistrationUiState): SpinnerViewState {
        return value.engineTypeUiState
    }
}
