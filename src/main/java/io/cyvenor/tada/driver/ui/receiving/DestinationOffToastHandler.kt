/*
 * When called with true, shows a custom toast with the destination-off message, bound to the
 * activity's lifecycle scope. When called with false, it shows nothing.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.R
import app.messageview.CustomToast

class DestinationOffToastHandler(
    private val activity: ReceivingActivity
) {
    suspend operator fun invoke(enable: Boolean) {
        if (enable) {
            CustomToast.make(
                activity.lifecycleScope,
                activity,
                activity.getString(R.string.message_my_destination_off),
                3L
            )?.show()
        }
    }
}
