/*
 * Shows a two-button confirmation dialog about updating banking details, only while isVisible is
 * true. The title depends on state.region, while the message and button labels are fixed. "Now"
 * calls onSubmit; "Later" and any other dismissal both call onDismiss.
 */
package app.ui.dialog

import app.balance2.UpdateBankingDetailDialogState
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.TextSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration

@Composable
fun UpdateBankingDetailsDialog(
    isVisible: Boolean,
    state: UpdateBankingDetailDialogState,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit
) {
    // Returning early emits nothing, so the dialog leaves the composition whenever isVisible is
    // false.
    if (!isVisible) return
    // The VIETNAM region gets its own title string, and every other region shares the other one.
    MvlConfirmDialog(
        title = if (state.region == RegionConfiguration.VIETNAM) stringResource(R.string.PR_POPUP_NEW_001_02) else stringResource(R.string.PR_PBSP_001_02),
        message = stringResource(R.string.MA_001c),
        positiveButtonText = stringResource(R.string.BTN_NOW),
        negativeButtonText = stringResource(R.string.BTN_LATER),
        onPositiveButtonClicked = onSubmit,
        onNegativeButtonClicked = onDismiss,
        buttonSize = TextSize.Large,
        onDismiss = onDismiss
    )
}
