/*
 * Holds the screen's immutable UI state: a nullable list of Int–String pairs with an optional
 * selected pair, an email string, a region, an unread flag, and visibility flags for the date
 * picker and send-confirm dialog.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax

import app.mvi.UiState
import io.cyvenor.tada.driver.model.RegionConfiguration

data class State(
    override val loading: Boolean,
    val certificateList: List<Pair<Int, String>>?,
    val selectedCertificate: Pair<Int, String>?,
    val email: String,
    val region: RegionConfiguration,
    val unread: Boolean,
    val datePickerVisible: Boolean,
    val sendConfirmDialogVisible: Boolean
) : UiState {
    /**
     * Copies the state with only loading changed, so every other field carries over, and returns
     * it typed as UiState rather than State.
     */
    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)
}
