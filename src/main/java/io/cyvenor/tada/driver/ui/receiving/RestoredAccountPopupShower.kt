/*
 * For each true value, shows a one-button confirm dialog about a restored account and then marks
 * the popup consumed on driverViewModel. False values do nothing.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RestoredAccountPopupShower(private val activity: ReceivingActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) return
        activity.run {
            ConfirmDialog(
                context = context,
                title = getString(R.string.title_restored_account),
                subTitle = getString(R.string.desc_restored_account),
                positiveButtonText = getString(R.string.confirm),
                isOneButton = true
            ).show()
            // No button callback is passed, so the popup is consumed right after show(), whatever
            // the user does.
            driverViewModel.consumeRestoredAccountPopup()
        }
    }
}
