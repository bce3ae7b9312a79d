/*
 * Extracts the description UI state from a full UiState snapshot.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

class DescriptionStateProvider {

    suspend operator fun invoke(value: UiState): DescriptionUiState? {
        return value.descriptionUiState
    }
}
