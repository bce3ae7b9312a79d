/*
 * Returns the description UI state held by a given taxi detail state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal class DescriptionStateMapper {
    suspend operator fun invoke(state: RegistrationDgTaxiDetailState) = state.descriptionUiState
}
