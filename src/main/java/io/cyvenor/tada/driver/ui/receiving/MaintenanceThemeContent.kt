/*
 * Wraps the maintenance dialog in TadaDriverTheme, but only when a maintenance state is present.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

@Composable
fun MaintenanceThemeContent(
    state: MaintenanceUiModel?,
    activity: ReceivingActivity,
) {
    // A null state emits no UI, so the dialog disappears once the state clears.
    val safeState = state ?: return
    TadaDriverTheme {
        MaintenanceDialogContent(state = safeState, activity = activity)
    }
}
