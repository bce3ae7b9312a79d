/*
 * Reads the showToast flag from the given badge UI state.
 */
package io.cyvenor.tada.driver.ui.receiving

class ShowToastMapper(private val toastState: MyDestinationBadgeUiState) {
    operator fun invoke(): Boolean = toastState.showToast
}
