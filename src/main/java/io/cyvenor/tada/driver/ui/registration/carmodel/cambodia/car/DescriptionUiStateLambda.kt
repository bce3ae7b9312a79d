/*
 * Selects the nullable description event from a car UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

val DESC_UI_STATE: suspend (CarUiState) -> CarSearchEvent?= { it.descriptionUiState }
