/*
 * Picks the engine type spinner state out of the car UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

internal val EngineTypeUiStateMapper: suspend (CarUiState) -> SpinnerState = { uiState ->
    uiState.engineTypeUiState
}
