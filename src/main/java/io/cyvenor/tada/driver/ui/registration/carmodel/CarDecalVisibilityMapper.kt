/*
 * Maps a car model UI state to its decal visibility flag unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class CarDecalVisibilityMapper : suspend (CarModelUiState) -> Boolean {

    override suspend fun invoke(state: CarModelUiState) = state.carDecalVisibility
}
