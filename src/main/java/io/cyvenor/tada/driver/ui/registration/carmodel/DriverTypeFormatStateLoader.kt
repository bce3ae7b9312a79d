/*
 * Mapping function that reads the isSGDriverTypeToAppliesFormat flag from a car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

internal class DriverTypeFormatStateLoader : suspend (CarModelUiState) -> Boolean {
    override suspend fun invoke(state: CarModelUiState): Boolean {
        return state.isSGDriverTypeToAppliesFormat
    }
}
