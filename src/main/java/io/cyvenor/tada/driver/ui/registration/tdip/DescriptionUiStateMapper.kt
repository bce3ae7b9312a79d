/*
 * Picks the description-section state out of a UiState, unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

class DescriptionUiStateMapper : suspend (UiState) -> RegistrationTdipState {
    override suspend fun invoke(state: UiState): RegistrationTdipState = state.descriptionUiState
}
