/*
 * Builds the localized title and message for an auto-clicker warning event and renders the confirm
 * dialog inside the app theme.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.compose.runtime.Composable
import io.cyvenor.tada.driver.R
import theme.TadaDriverTheme

@Composable
fun AutoClickerWarningScreen(event: AutoClickerWarningEvent?, activity: ReceivingActivity) {
    // A null event emits no UI at all, so no dialog is composed.
    event ?: return
    var warningTitle = activity.getString(R.string.auto_clicker_warning_title)
    // The event's email is the format argument of the warning message string.
    var warningMessage = activity.getString(R.string.auto_clicker_warning, event.email)

    TadaDriverTheme {
        AutoClickerWarningDialogContent(warningTitle, warningMessage, activity)
    }
}
