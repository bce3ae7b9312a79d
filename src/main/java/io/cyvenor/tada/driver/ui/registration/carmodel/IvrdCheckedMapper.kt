/*
 * Suspending mapper that reads the ivrdChecked flag from a CarModelUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class IvrdCheckedMapper: suspend (CarModelUiState) -> Boolean {
	override suspend fun invoke(carModelUiState: CarModelUiState): Boolean =
		carModelUiState.ivrdChecked
}
