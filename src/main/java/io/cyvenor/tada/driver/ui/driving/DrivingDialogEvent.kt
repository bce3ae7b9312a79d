/*
 * Dialog commands for the driving screen: either dismiss the current dialog or show one described
 * by ShowDialog.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R

sealed interface DrivingDialogEvent {
    object DismissDialog : DrivingDialogEvent

    data class ShowDialog(
        val titleText: String,
        val subText: String,
        @StringRes val positiveButtonTextRes: Int = R.string.common_confirm,
        @StringRes val negativeButtonTextRes: Int = R.string.common_cancel,
        val rideId: String,
    ) : DrivingDialogEvent
}
