/*
 * Registers a back-press handler that calls onBackPressed only while shouldHandleEvent is true.
 */
package app.designsystem.component

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun TadaDialogBackHandler(shouldHandleEvent: Boolean, onBackPressed: () -> Unit) {
    if (shouldHandleEvent) {
        BackHandler { onBackPressed() }
    }
}
