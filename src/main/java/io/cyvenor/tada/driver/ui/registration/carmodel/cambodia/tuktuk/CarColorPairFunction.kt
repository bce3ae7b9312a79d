/*
 * Reads the car colour and the editable flag from a UI state as one pair.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

internal class CarColorPairFunction : suspend (UiState) -> Pair<String, Boolean?> {
    override suspend fun invoke(state: UiState): Pair<String, Boolean?> = state.carColor to state.isEditable
}
