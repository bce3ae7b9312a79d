/*
 * Shows a two-button confirmation dialog asking whether to leave. It uses the design system's
 * confirm dialog with large buttons. The positive button calls onLeaveClicked and the negative one
 * calls onCancelClicked. The caller owns the visibility flag and the reaction to each choice.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.TextSize
import io.cyvenor.tada.driver.R

@Composable
fun LeaveOblaVoDialog(
    onLeaveClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    MvlConfirmDialog(
        title = stringResource(id = R.string.sign_up_personal_info_leave_oblavo_warning_title),
        message = stringResource(id = R.string.go_back),
        positiveButtonText = stringResource(id = R.string.leave),
        negativeButtonText = stringResource(id = R.string.cancel),
        onPositiveButtonClicked = onLeaveClicked,
        onNegativeButtonClicked = onCancelClicked,
        buttonSize = TextSize.Large
    )
}

/**
 * Renders the dialog with no-op callbacks for the IDE preview only.
 */
@Preview
@Composable
fun LeaveOblaVoDialogPreview() {
    LeaveOblaVoDialog(
        onLeaveClicked = {},
        onCancelClicked = {}
    )
}
