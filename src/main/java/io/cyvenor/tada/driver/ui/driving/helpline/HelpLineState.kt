/*
 * Immutable UiState with a loading flag, an optional content URL and the report confirmation flag.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import app.mvi.UiState

data class HelpLineState(
    override val loading: Boolean,
    val contentUrl: String?,
    val isReportConfirmVisible: Boolean,
) : UiState {
    /**
     * Returns a copy with only loading changed.
     */
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }
}
