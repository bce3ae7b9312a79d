/*
 * Shows each message the confirm-PIN screen's view model sends as a toast on the activity.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import app.bank.display.showToast

/**
 * Toast 메시지 표시를 위한 별도 클래스.
 */
internal class ToastMessageAction(
    private val activity: WalletConfirmPinActivity
) : suspend (String?) -> Unit {

    override suspend fun invoke(message: String?) {
        activity.showToast(message)
    }
}
