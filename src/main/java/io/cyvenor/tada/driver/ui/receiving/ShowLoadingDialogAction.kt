/*
 * Shows a loading warning toast at the top centre of the activity, tied to its lifecycle scope.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.R
import app.messageview.CustomWarningToast

internal fun showLoadingDialogAction(activity: ReceivingActivity) {
    // make can return null, and in that case nothing is shown.
    CustomWarningToast.make(
        activity.lifecycleScope,
        activity,
        activity.getString(R.string.loading),
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL,
    )?.show()
}
