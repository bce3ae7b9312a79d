/*
 * Draws ReportConfirmDialog only while show is true, passing the given action handler on; with the
 * defaults nothing is drawn.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import androidx.compose.runtime.Composable
import app.mvi.ActionHandler

@Composable
fun HandleAccidentGuidelinesEvent(
    show: Boolean = false,
    actionHandler: ActionHandler = ActionHandler
) {
    if(show) {
        ReportConfirmDialog(
            actionHandler = actionHandler
        )
    }
}
