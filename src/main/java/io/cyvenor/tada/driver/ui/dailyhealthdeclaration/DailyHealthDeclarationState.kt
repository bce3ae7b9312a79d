/*
 * Screen state with the loading flag and the checkbox value. updateLoading returns a copy with
 * only loading changed.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration

import app.mvi.UiState

data class DailyHealthDeclarationState(
    override val loading: Boolean,
    val isChecked: Boolean,
) : UiState {
    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)
}
