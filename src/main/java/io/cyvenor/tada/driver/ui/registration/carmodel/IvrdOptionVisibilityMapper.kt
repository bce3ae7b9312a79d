/*
 * Suspending mapper that reads the ivrdOptionVisibility flag from a CarModelUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class IvrdOptionVisibilityMapper: suspend (CarModelUiState) -> Boolean {
	override suspend fun invoke(carModelUiState: CarModelUiState): Boolean =
		carModelUiState.ivrdOptionVisibility
}
