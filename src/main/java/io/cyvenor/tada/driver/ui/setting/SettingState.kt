/*
 * Immutable state for the screen: a loading flag, an email, dialog title and message, and whether
 * the CS center is shown.
 */
package io.cyvenor.tada.driver.ui.setting

import app.mvi.UiState

data class SettingState(
    override val loading: Boolean,
    val csEmail: String,
    val title: String,
    val message: String,
    val csCenterVisible: Boolean,
) : UiState {
    /**
     * Returns a new copy with only loading changed.
     */
    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)

    override fun toString(): String =
        "State(loading=$loading, csEmail=$csEmail, title=$title, message=$message, csCenterVisible=$csCenterVisible)"
}
