package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

/**
 * Maps the ViewModel [RegistrationDetailsState] to the [DescriptionUiState] subtype.
 * Passes through the description UI state unchanged — the Collector handles branching.
 */
private class DescriptionStateMapper {
    /**
     * Passes the full subtype on, including the ErrorEvent and MessageEvent payloads.
     */
    suspend fun map(state: RegistrationDetailsState): DescriptionUiState = state.descriptionUiState
}
