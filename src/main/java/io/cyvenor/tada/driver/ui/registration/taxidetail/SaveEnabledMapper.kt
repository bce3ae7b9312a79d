/*
 * Derives the save button's enabled flag from a taxi detail state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal class SaveEnabledMapper : suspend (TaxiDetailUiState) -> Boolean {
    override suspend fun invoke(state: TaxiDetailUiState): Boolean = state.isSaveButtonEnabled()
}
