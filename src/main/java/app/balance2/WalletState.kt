/*
 * Immutable snapshot of the wallet screen state that implements UiState. It holds a loading flag,
 * sub-states for banking details, balance information and IRAS, a top-up state for the balance
 * bottom modal, and one Boolean for each dialog or bottom sheet. Every change is made by copying,
 * so callers replace the whole snapshot rather than editing a field. Balance information is
 * nullable, so anything that reads it must handle its absence.
 */
package app.balance2

import app.mvi.UiState
import io.cyvenor.tada.driver.ui.wallet.IrasState
import io.cyvenor.tada.driver.ui.wallet.TopUpTadaBalanceUiState

/**
 * The visibility flags are independent Booleans, and nothing here stops several from being true at
 * once, so whoever builds the copies must keep any exclusivity.
 */
data class WalletState(
    override val loading: Boolean,
    val bankingDetailsState: BankingDetailsState,
    val balanceInformationState: BalanceInformationState?,
    // bottom sheet: under review
    val underReviewBottomModalVisible: Boolean,
    // bottom sheet: available withdrawal
    val availableWithdrawalBottomModalVisible: Boolean,
    // tada balance
    val tadaBalanceBottomModalState: TopUpTadaBalanceUiState,
    val topUpBlockedDialogVisible: Boolean,
    val topUpDisabledBottomModalVisible: Boolean,

    // withdraw
    val updateBankingDetailsDialogVisible: Boolean,
    val needAdminApprovalDialogVisible: Boolean,
    val cashOutLimitCountOverDialogVisible: Boolean,
    val cashOutMaintenanceDialogVisible: Boolean,
    val cashOutConfirmdialogVisible: Boolean,

    // IRAS
    val irasState: IrasState,
    val irasTooltipDialogVisible: Boolean,
    val irasDisclaimerDialogVisible: Boolean,
    val irasStartPrefillingDialogVisible: Boolean,
) : UiState {
    /**
     * Returns a copy in which only loading changes, and every visibility flag and sub-state
     * carries over unchanged.
     */
    override fun updateLoading(loading: Boolean): WalletState = copy(loading = loading)

    /**
     * Hand-written so that the label reads State rather than WalletState; because each field is
     * listed by hand, a new property must also be added here or it will be missing from the
     * string.
     */
    override fun toString(): String =
        "State(loading=$loading, bankingDetailsState=$bankingDetailsState, " +
            "balanceInformationState=$balanceInformationState, " +
            "underReviewBottomModalVisible=$underReviewBottomModalVisible, " +
            "availableWithdrawalBottomModalVisible=$availableWithdrawalBottomModalVisible, " +
            "tadaBalanceBottomModalState=$tadaBalanceBottomModalState, " +
            "topUpBlockedDialogVisible=$topUpBlockedDialogVisible, " +
            "topUpDisabledBottomModalVisible=$topUpDisabledBottomModalVisible, " +
            "updateBankingDetailsDialogVisible=$updateBankingDetailsDialogVisible, " +
            "needAdminApprovalDialogVisible=$needAdminApprovalDialogVisible, " +
            "cashOutLimitCountOverDialogVisible=$cashOutLimitCountOverDialogVisible, " +
            "cashOutMaintenanceDialogVisible=$cashOutMaintenanceDialogVisible, " +
            "cashOutConfirmdialogVisible=$cashOutConfirmdialogVisible, irasState=$irasState, " +
            "irasTooltipDialogVisible=$irasTooltipDialogVisible, " +
            "irasDisclaimerDialogVisible=$irasDisclaimerDialogVisible, " +
            "irasStartPrefillingDialogVisible=$irasStartPrefillingDialogVisible)"
}
