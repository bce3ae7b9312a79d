/*
 * UiAction holding a nullable composable; a null value gives no dialog content.
 */
package app.balance2

import app.mvi.UiAction
import androidx.compose.runtime.Composable

data class ShowNeedAdminApprovalDialog(
    val dialogContent: (@Composable () -> Unit)?,
) : UiAction
