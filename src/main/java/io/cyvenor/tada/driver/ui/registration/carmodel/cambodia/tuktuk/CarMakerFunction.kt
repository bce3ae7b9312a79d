/*
 * Picks the car maker string out of a UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

internal class CarMakerFunction : suspend (UiState) -> String {
    override suspend fun invoke(state: UiState): String = state.carMaker
}
