/*
 * Holds the immutable UI state of a balance screen: a loading flag, panel and date-filter state,
 * CPF config state, and many dialog and bottom-sheet slots that each carry optional composable
 * content.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import androidx.compose.runtime.Composable
import date.filter.DateFilterState
import app.mvi.UiState

data class State(
    override val loading: Boolean,
    val slidePanelUiState: SlidePanelUiState,
    val dateFilterUiState: DateFilterState,
    val underReviewBottomSheetState: ComposableState,
    val availableWithdrawalBottomSheetState: ComposableState,
    val tadaBalanceBottomSheetState: ComposableState,
    val topUpBlockedDialogState: ComposableState,
    val topUpDisabledBottomSheetState: ComposableState,
    val updateBankingDetailsDialogState: ComposableState,
    val needAdminApprovalDialogState: ComposableState,
    val cashOutLimitCountOverDialogState: ComposableState,
    val cashOutMaintenanceDialogState: ComposableState,
    val cashOutConfirmDialogState: ComposableState,
    val irasTooltipDialogState: ComposableState,
    val irasDisclaimerDialogState: ComposableState,
    val irasStartPrefillingDialogState: ComposableState,
    val monthlyDateFilterBottomModalState: ComposableState,
    val cpfConfigState: CpfConfigState
) : UiState {
    /**
     * Satisfies UiState by returning a new copy where only loading differs, so every other slot
     * keeps its current value.
     */
    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)

    /**
     * Wraps a nullable composable lambda, so each dialog or sheet slot can hold content or hold
     * none.
     */
    data class ComposableState(
        val content: (@Composable () -> Unit)?
    )
}
