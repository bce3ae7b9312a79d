/*
 * Exposes the engine type spinner state from the UI state, unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.registration.SpinnerViewState

internal suspend fun CarModelUiState.EngineTypeStateMapper(): SpinnerViewState = this.engineTypeUiState
