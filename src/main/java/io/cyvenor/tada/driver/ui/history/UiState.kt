/*
 * A screen section that is either hidden or shows a trip address model.
 */
package io.cyvenor.tada.driver.ui.history

sealed interface UiState {
    object Hidden : UiState

    data class Visible(
        val uiModel: TripAddressUiModel,
    ) : UiState
}
