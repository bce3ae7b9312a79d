/*
 * Suspend mapper that returns only the carMaker field of a CarModelUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

class CarMakerCollector : suspend (CarModelUiState) -> String {
    override suspend operator fun invoke(state: CarModelUiState): String {
        return state.carMaker
    }
}
