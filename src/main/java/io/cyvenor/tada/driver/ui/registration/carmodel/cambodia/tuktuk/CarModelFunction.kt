/*
 * Picks the car model string out of a UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

internal class CarModelFunction : suspend (UiState) -> String {
    override suspend fun invoke(state: UiState): String = state.carModel
}
