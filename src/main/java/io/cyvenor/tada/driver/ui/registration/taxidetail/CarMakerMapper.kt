/*
 * Picks the car maker text out of a taxi detail state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal class CarMakerMapper : suspend (TaxiDetailUiState) -> String {
    override suspend fun invoke(state: TaxiDetailUiState): String = state.carMaker
}
