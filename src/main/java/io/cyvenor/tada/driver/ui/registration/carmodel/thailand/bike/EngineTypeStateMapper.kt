/*
 * Returns the engine-type view state held inside CarDetailsUiState, unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

internal object EngineTypeStateMapper {
    fun map(state: CarDetailsUiState): EngineTypeViewState = state.engineTypeUiState
}
