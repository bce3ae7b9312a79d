/*
 * Adds a ride-refusal confirm dialog to ReceivingActivity; only the positive button changes the
 * dispatch, using the device's mobile service id.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog
import app.ui.getMobileServiceId

fun ReceivingActivity.showConfirmDialog() {
    // Builds and shows a fresh dialog on every call, with no title.
    ConfirmDialog(
        context = this,
        titleDialog = null,
        message = getString(R.string.RIDE_REFUSE_CONFIRM),
        positiveButtonText = getString(R.string.OK),
        negativeButtonText = getString(R.string.CANCEL),
        positiveListener = {
            rideViewModel.changeDispatch(context.getMobileServiceId())
        }
    ).show()
}
