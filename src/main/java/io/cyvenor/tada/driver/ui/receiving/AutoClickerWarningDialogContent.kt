/*
 * Shows the auto-clicker warning as a single-button confirm dialog, using the caller's title and
 * message and a shared confirm label from the activity's resources.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.compose.runtime.Composable
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.TextSize
import io.cyvenor.tada.driver.R

@Composable
fun AutoClickerWarningDialogContent(
    warningTitle: String,
    warningMessage: String,
    activity: ReceivingActivity
) {
    var confirmLabel = activity.getString(R.string.common_confirm)

    // Only the positive callback is supplied; pressing it tells the activity's driver view model
    // that the warning has been consumed.
    MvlConfirmDialog(
        title = warningTitle,
        message = warningMessage,
        positiveButtonText = confirmLabel,
        onPositiveButtonClicked = {
            activity.driverViewModel.onAutoClickerWarningConsumed()
        },
    )
}
