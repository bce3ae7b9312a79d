/*
 * Picks the engine type spinner state out of a UiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.ui.registration.SpinnerViewState

fun engineTypeUiStateMapper(uiState: UiState): SpinnerViewState = uiState.engineTypeUiState
