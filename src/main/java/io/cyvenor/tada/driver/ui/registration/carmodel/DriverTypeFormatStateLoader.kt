package io.cyvenor.tada.driver.ui.registration.carmodel

internal class DriverTypeFormatStateLoader {
    /**
     * Reads the flag that chooses whether the input filters are applied.
     */
    suspend operator fun invoke(state: CarModelUiState): Boolean {
        return state.isSGDriverTypeToAppliesFormat
    }
}
