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
    // Null descriptions are passed as empty strings because the dialog takes non-null text. The
    // title and button text are fixed resources.
    MvlConfirmDialog(
        title = stringResource(R.string.note),
        content = uiModel.mainDesc ?: "",
        subContent = uiModel.subDesc ?: "",
        confirmText = stringResource(R.string.ok),
        onConfirm = onConfirmed,
        valueSize = TextSize.Large,
    )
}
