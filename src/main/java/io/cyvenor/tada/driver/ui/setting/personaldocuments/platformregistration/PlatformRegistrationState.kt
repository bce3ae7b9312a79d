/*
 * Screen state held in vals, so each change yields a new copy; updateLoading copies the state with
 * only the loading flag changed.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import app.mvi.UiState

data class PlatformRegistrationState(
    override val loading: Boolean,
    val importantNote: String?,
    val progressStatusType: ProgressStatusType,
    val email: String?,
    val exportConfirmDialogVisible: Boolean,
) : UiState {
    override fun updateLoading(loading: Boolean) = copy(loading = loading) as UiState

    /**
     * displayIndex follows declaration order, running 0 to 2.
     */
    enum class ProgressStatusType(val displayIndex: Int) {
        AwaitingRequest(0), UnderReview(1), ReadyForDownload(2)
    }
}
