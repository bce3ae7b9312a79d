/*
 * Maps a car model UI state to its car picture visibility flag unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class CarPictureVisibilityMapper : suspend (CarModelUiState) -> Boolean {

    override suspend fun invoke(state: CarModelUiState) = state.carPictureVisibility
}
