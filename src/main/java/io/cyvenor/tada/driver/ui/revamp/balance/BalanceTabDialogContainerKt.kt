/*
 * Draws every dialog and bottom sheet of the balance tab from fourteen state holders by invoking
 * each holder's optional content lambda in a fixed order. A holder whose content is null emits
 * nothing. Whatever code sets each holder's content therefore decides whether that dialog shows;
 * this function has no rule about which one wins.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import androidx.compose.runtime.Composable

@Composable
fun BalanceTabDialogContainer(
    underReviewBottomSheetState: State.ComposableState,
    availableWithdrawalBottomSheetState: State.ComposableState,
    tadaBalanceBottomSheetState: State.ComposableState,
    topUpBlockedDialogState: State.ComposableState,
    topUpDisabledBottomSheetState: State.ComposableState,
    updateBankingDetailsDialogState: State.ComposableState,
    needAdminApprovalDialogState: State.ComposableState,
    cashOutLimitCountOverDialogState: State.ComposableState,
    cashOutMaintenanceDialogState: State.ComposableState,
    cashOutConfirmDialogState: State.ComposableState,
    irasTooltipDialogState: State.ComposableState,
    irasDisclaimerDialogState: State.ComposableState,
    irasStartPrefillingDialogState: State.ComposableState,
    monthlyDateFilterBottomModalState: State.ComposableState,
) {
    // Each state shows its dialog or bottom sheet only when it holds content
    underReviewBottomSheetState.content?.invoke()
    // Nothing here stops two holders from having content at once; if several are set, all of them
    // are composed in the same pass.
    availableWithdrawalBottomSheetState.content?.invoke()
    tadaBalanceBottomSheetState.content?.invoke()
    topUpBlockedDialogState.content?.invoke()
    topUpDisabledBottomSheetState.content?.invoke()
    updateBankingDetailsDialogState.content?.invoke()
    needAdminApprovalDialogState.content?.invoke()
    cashOutLimitCountOverDialogState.content?.invoke()
    cashOutMaintenanceDialogState.content?.invoke()
    cashOutConfirmDialogState.content?.invoke()

    // The calls are grouped, with the cash-out dialogs above, the IRAS dialogs here and the
    // monthly date filter last. Reordering them changes the order in which these composables enter
    // composition.
    irasTooltipDialogState.content?.invoke()
    irasDisclaimerDialogState.content?.invoke()
    irasStartPrefillingDialogState.content?.invoke()

    monthlyDateFilterBottomModalState.content?.invoke()
}
