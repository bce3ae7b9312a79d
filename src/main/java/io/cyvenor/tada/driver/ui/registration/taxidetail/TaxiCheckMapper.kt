/*
 * Picks the taxi check flag out of a taxi detail state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal class TaxiCheckMapper : suspend (TaxiDetailUiState) -> Boolean {
    override suspend fun invoke(state: TaxiDetailUiState): Boolean = state.isChecked
}
