/*
 * Events the receiving screen can emit: opening one of three activities, or showing a low-balance
 * dialog built from its param.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.dialog.LackOfBalanceDialog

sealed interface ReceivingEvent {
    /**
     * Event that asks for no action.
     */
    data object None : ReceivingEvent

    data object NavigateToRegistrationStatusActivity : ReceivingEvent

    data object NavigateToBalanceActivity : ReceivingEvent

    /** Under affordable balance dialog */
    data class ShowConfirmUnderBalanceDialog(val param: LackOfBalanceDialog.Param) : ReceivingEvent

    data object NavigateToWalletActivity : ReceivingEvent
}
