/*
 * Shows a toast with the toast_message_disposition_registered string when invoked with true and
 * does nothing on false.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.messageview.CustomToast
import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.R

class ShowMessageHandler(private val activity: ReceivingActivity) {
  suspend operator fun invoke(showToast: Boolean) {
    if (showToast) {
      val message = activity.getString(R.string.toast_message_disposition_registered)
      // make gets the activity's lifecycleScope; if it returns null, the safe call skips show and
      // no toast appears.
      CustomToast.make(
          activity.lifecycleScope,
          activity,
          message,
          3L
      )?.show()
    }
  }
}
