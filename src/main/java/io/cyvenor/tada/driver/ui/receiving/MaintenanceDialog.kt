/*
 * Shows a maintenance model as a confirm dialog. The dialog has a fixed note title and an OK
 * button that calls onConfirmed.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.TextSize

@Composable
fun MaintenanceDialog(
    uiModel: MaintenanceUiModel,
    onConfirmed: () -> Unit,
) {
    // Null descriptions reach the dialog as empty strings, so a missing subDesc yields an empty
    // subtitle.
    MvlConfirmDialog(
        title = stringResource(R.string.note),
        message = uiModel.mainDesc ?: "",
        subtitle = uiModel.subDesc ?: "",
        positiveButtonText = stringResource(R.string.ok),
        onPositiveButtonClicked = onConfirmed,
        buttonSize = TextSize.Large,
    )
}
