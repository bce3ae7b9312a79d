/*
 * Shows the error_code_4_1 message as a top, horizontally centered CustomToast with a color_fb4b4b
 * background, bound to the activity's lifecycleScope.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.R
import app.messageview.CustomToast
import app.messageview.MessageViewMetadata

internal fun PelleTorDetailActivity.showRetrySnackbar() {
    val metadata = MessageViewMetadata(background = R.color.color_fb4b4b)
    val scope = this.lifecycleScope
    val snackbarMessage = this.getString(R.string.error_code_4_1)
    val duration = 2L
    // make may return null; the safe call then shows nothing, without failing.
    CustomToast.make(
        lifecycleScope = scope,
        activity = this,
        text = snackbarMessage,
        duration = duration,
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL,
        contentsMetadata = metadata
    )?.show()
}
