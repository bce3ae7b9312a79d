/*
 * Shows each toast message from the view model on the activity through showToast, collecting with
 * collectLatest.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import app.bank.display.showToast
import kotlinx.coroutines.flow.collectLatest

class ToastMessageCollector(
    private val activity: WalletConfirmPinActivity
) {
    suspend fun collect() {
        activity.viewModel.toastMessage.collectLatest {
            activity.showToast(it)
        }
    }
}
