/*
 * Renders MaintenanceDialog for a given state, with MaintenanceConfirmAction as its confirm
 * callback.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun MaintenanceDialogContent(
    state: MaintenanceUiModel,
    activity: ReceivingActivity,
) {
    // The same callback is kept across recompositions until the activity instance changes.
    val onConfirm: () -> Unit = remember(activity) { MaintenanceConfirmAction(activity) }
    MaintenanceDialog(uiModel = state, onConfirmed = onConfirm)
}
