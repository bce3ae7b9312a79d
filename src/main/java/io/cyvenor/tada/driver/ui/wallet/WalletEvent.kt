/*
 * Defines the closed set of one-off wallet screen events (dialogs, pop-ups, a toast and
 * navigations), each carrying the data its handler needs. Because the interface is sealed, a
 * Kotlin `when` over it can be exhaustive, so any such handler must be updated when a subtype is
 * added. Most payloads are data classes, so two events with equal fields compare equal.
 */
package io.cyvenor.tada.driver.ui.wallet

import ui.balance.PinStatus
import app.balance2.CashOutConfirmDialogState
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.LiabilityModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.ui.component.PhoneNumberData

sealed interface WalletEvent {
    data class NavigateToBankingDocument(
        val region: RegionConfiguration?,
        val driverType: DriverType?,
        val documentActionType: DocumentActionType,
    ) : WalletEvent

    data class ShowBottomConfirmDialog(
        val title: String,
        val content: String,
        val subContent: List<String>
    ) : WalletEvent

    /**
     * The positive action is itself a WalletEvent, so a confirmation can chain into another event,
     * even another ShowConfirmDialog. negativeButtonText is nullable but has no default, so
     * callers must pass it explicitly, null included.
     */
    data class ShowConfirmDialog(
        val titleDialog: String,
        val message: String?,
        val subMessageList: List<String>? = null,
        val negativeButtonText: String?,
        val positiveButtonText: String,
        val onPositiveButtonClicked: WalletEvent,
    ) : WalletEvent

    /**
     * The second element of totalAmountText may be null, and CharSequence rather than String
     * allows styled text.
     */
    data class ShowAvailableWithdrawalDialog(
        val contents: List<Pair<String, String>>,
        val totalAmountText: Pair<CharSequence, CharSequence?>,
    ) : WalletEvent

    /**
     * isShowing lets this single event type both open and close the dialog; desc is optional.
     */
    data class ShowTopupUnavailableDialog(
        val isShowing: Boolean,
        val desc: String? = null,
    ) : WalletEvent

    data class ShowMaintenanceDialog(
        val isShowing: Boolean,
        val desc: String? = null,
    ) : WalletEvent

    /**
     * irasOptInState defaults to IrasOptInState.None, while language has no default and must
     * always be supplied, as in the two IRAS dialogs below.
     */
    data class ShowIrasTooltipDialog(
        val isShowing: Boolean,
        val title: String? = null,
        val desc: String? = null,
        val irasOptInState: IrasOptInState = IrasOptInState.None,
        val language: String,
    ) : WalletEvent

    data class ShowIrasStartPrefillingDialog(
        val isShowing: Boolean,
        val desc: String? = null,
        val language: String,
    ) : WalletEvent

    data class ShowIrasDisclaimerDialog(
        val isShowing: Boolean,
        val title: String? = null,
        val desc: String? = null,
        val language: String,
    ) : WalletEvent

    data class ShowCashOutMaintenancePopUp(val message: String) : WalletEvent
    data class ShowCashOutUnavailablePopUp(val message: String) : WalletEvent

    data class ShowCashOutAmountDialog(
        val balanceMeModel: BalanceMeModel,
        val region: RegionConfiguration?,
    ) : WalletEvent

    data class ShowCashOutConfirmDialog(
        val cashOutConfirmDialogState: CashOutConfirmDialogState,
    ) : WalletEvent

    data class NavigateToDeletionActivity(
        val unavailableAccountModel: UnavailableAccountModel,
    ) : WalletEvent

    /**
     * Only pinStatus is required; the balance model, key, token and amount may each be null.
     */
    data class NavigateToWalletPinActivity(
        val pinStatus: PinStatus,
        val balanceMeModel: BalanceMeModel?,
        val publicKey: String?,
        val token: String?,
        val amount: Double?,
    ) : WalletEvent

    data class NavigateToOtpCheckActivity(
        val phoneNumberData: PhoneNumberData,
        val otpThrottleSeconds: Long?,
        val errorMessage: String? = null,
    ) : WalletEvent

    /**
     * Unlike most events here, region is non-null, so it must be resolved before this event is
     * built.
     */
    data class NavigateToWalletTransactionCompleteActivity(
        val balanceItem: BalanceItem,
        val region: RegionConfiguration
    ) : WalletEvent

    /**
     * Declared as an object because it has no payload; every use refers to the same instance.
     */
    object NavigateBack : WalletEvent

    object NavigateReset : WalletEvent

    data class ShowErrorMessageToast(
        val errorMessage: String
    ) : WalletEvent

    data class NavigateToWalletVerifyPhoneActivity(
        val status: PinStatus? = null
    ) : WalletEvent

    /**
     * Each WalletAttribute is paired with a value that may be null.
     */
    data class NavigateToRegisterWalletConfirmDialog(
        val accountInfoList: List<Pair<WalletAttribute, String?>>,
        val region: RegionConfiguration
    ) : WalletEvent

    /**
     * Both the list and its elements may be null; the breakdown event below has the same shape.
     */
    data class NavigateToLiabilityCashOutPopup(
        val liabilityList: List<LiabilityModel?>?,
        val currency: String?,
    ) : WalletEvent

    data class NavigateToLiabilityBreakDownPopup(
        val liabilityList: List<LiabilityModel?>?,
        val currency: String?,
    ) : WalletEvent

    data class NavigateToWalletLiabilityChannelActivity(
        val balanceMeModel: BalanceMeModel
    ) : WalletEvent
}
