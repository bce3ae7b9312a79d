/*
 * Defines the one-shot wallet effects emitted as UiEffect: toasts, clipboard copies, bottom modals
 * and dialogs. Dialogs sit under a nested DialogEffect so a handler can match them in one branch.
 * Because the hierarchy is sealed, an exhaustive when must be updated when a case is added.
 */
package app.balance2

import app.mvi.UiEffect

sealed interface WalletSideEffect : UiEffect {
    /**
     * A data object is a single shared instance, so every HideToast is equal.
     */
    data object HideToast : WalletSideEffect

    data class ShowToast(
        val message: String,
    ) : WalletSideEffect

    data class CopyToClipboard(
        val text: String,
    ) : WalletSideEffect

    /**
     * The state is nullable, so a handler must cope with an effect that carries no state.
     */
    data class ShowAvailableForWithdrawalInHoursBottomModal(
        val availableWithdrawalBottomModalState: AvailableWithdrawalBottomModalState?,
    ) : WalletSideEffect

    data object ShowUnderReviewBottomModal : WalletSideEffect

    sealed interface DialogEffect : WalletSideEffect {
        data class ShowUpdateBankingDetailsDialog(
            val updateBankingDetailDialogState: UpdateBankingDetailDialogState,
        ) : DialogEffect

        data class ShowCashOutAmountDialog(
            val cashOutAmountDialogState: CastOutAmountDialogState,
        ) : DialogEffect

        data class ShowCashOutConfirmDialog(
            val cashOutConfirmDialogState: CashOutConfirmDialogState,
        ) : DialogEffect

        data class ShowCashOutLimitCountOverDialog(
            val cashOutLimitCountOverDialogState: CashOutLimitCountOverDialogState,
        ) : DialogEffect

        data class ShowCashOutMaintenanceDialog(
            val cashOutMaintenanceDialogState: CashOutMaintenanceDialogState,
        ) : DialogEffect

        data class ShowNeedAdminApprovalDialog(
            val needAdminApprovalDialogState: NeedAdminApprovalDialogState,
        ) : DialogEffect
    }
}
