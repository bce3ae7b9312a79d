/*
 * Mapping function that reads the save-button-enabled flag from a car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

internal class SaveEnabledStateLoader : suspend (CarModelUiState) -> Boolean {
    override suspend fun invoke(state: CarModelUiState): Boolean {
        return state.isSaveButtonEnabled
    }
}
