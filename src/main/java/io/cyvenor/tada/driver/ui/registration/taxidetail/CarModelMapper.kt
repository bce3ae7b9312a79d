/*
 * Picks the car model text out of a taxi detail state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal class CarModelMapper : suspend (TaxiDetailUiState) -> String {
    override suspend fun invoke(state: TaxiDetailUiState): String = state.carModel
}
