/*
 * Suspend mapper that returns only the carModel field of a CarModelUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

class CarModelCollector : suspend (CarModelUiState) -> String {
    override suspend operator fun invoke(state: CarModelUiState): String {
        return state.carModel
    }
}
