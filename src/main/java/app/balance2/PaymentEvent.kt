/*
 * Defines the closed set of user and lifecycle events the payment balance screen can emit, each
 * being both a PaymentEvent and a UiAction. Events with no input are singleton data objects, and
 * events with input are data classes whose equality compares their fields. Because the interface
 * is sealed, a `when` over PaymentEvent can be exhaustive, so adding a case forces every
 * exhaustive `when` to handle it.
 */
package app.balance2

import app.models.DeliveryType
import app.mvi.UiAction

sealed interface PaymentEvent : UiAction {
    data object OnResume : PaymentEvent
    data object OnClickUnderReviewToolTip : PaymentEvent
    data object OnDismissUnderReviewBottomModal : PaymentEvent
    data object OnDismissAvailableWithdrawalBottomModal : PaymentEvent
    data object OnDismissTadaBalanceToast : PaymentEvent
    data object OnDismissTadaBalanceBottomModal : PaymentEvent

    data object OnDismissToast : PaymentEvent
    data object OnClickTopUpButton : PaymentEvent
    data object OnDismissTopUpDisabledBottomModal : PaymentEvent
    data object OnClickCashOutButton : PaymentEvent
    data object OnClickBankSideButton : PaymentEvent
    data object OnDismissCashOutConfirmDialog : PaymentEvent
    data object OnConfirmCashOutLimitCountOverDialog : PaymentEvent
    data object OnConfirmNeedAdminApprovalDialog : PaymentEvent

    data object OnDismissUpdateBankingDetailsDialog : PaymentEvent
    data object OnConfirmCashOutMaintenanceDialog : PaymentEvent
    data object OnClickAvailableForWithdrawalInHoursToolTip : PaymentEvent

    data object OnClickTotalReservesToolTip : PaymentEvent

    data object OnDismissCashOutToolTip : PaymentEvent
    data object OnDismissTopUpBlockedDialog : PaymentEvent

    /**
     * payMethod is nullable, so a confirmation can carry an amount with no delivery type attached.
     */
    data class OnConfirmCashOutConfirmDialog(
        val confirmAmount: Double,
        val payMethod: DeliveryType?
    ) : PaymentEvent

    data class OnConfirmCashOutAmountDialog(
        val amount: Double,
        val payMethod: DeliveryType?,
    ) : PaymentEvent

    /**
     * Wraps the whole dialog state rather than separate fields, so the event holds everything the
     * dialog had when it was submitted.
     */
    data class OnSubmitUpdateBankingDetailsDialog(
        val dialogState: UpdateBankingDetailDialogState,
    ) : PaymentEvent

    /**
     * The flag is a field rather than two objects, so OnDeepLinkTopUp(true) and
     * OnDeepLinkTopUp(false) are unequal values of one case.
     */
    data class OnDeepLinkTopUp(val shouldTopUp: Boolean) : PaymentEvent

    /**
     * Two clicks with the same copyText compare equal, since data class equality uses only this
     * field.
     */
    data class OnClickCopyButton(val copyText: String) : PaymentEvent

    data object OnClickIrasTooltip : PaymentEvent
    data object OnClickIrasStartPrefilling : PaymentEvent
    data object OnCancelIrasPrefilling : PaymentEvent
    data object OnAgreeIrasPrefilling : PaymentEvent
    data object OnCancelIrasDisclaimerDialog : PaymentEvent
    data object OnAgreeIrasDisclaimerDialog : PaymentEvent

    data object OnCloseIrasTooltipDialog : PaymentEvent
    data class OnSingleScreen(val isSingleScreen: Boolean) : PaymentEvent

    data object OnClickWishToOptOutButton : PaymentEvent
}
