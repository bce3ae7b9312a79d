/*
 * Returns the CarUiState's engineTypeUiState field unchanged, adding no logic.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

class EngineTypeSelector {
  operator fun invoke(state: CarUiState) = state.engineTypeUiState
}
