/*
 * UiAction holding a nullable composable lambda for dialog content.
 */
package app.balance2

import app.mvi.UiAction
import androidx.compose.runtime.Composable

data class ShowIrasTooltipDialog(
    val dialogContent: (@Composable () -> Unit)?,
) : UiAction
