/*
 * UiAction holding a nullable composable; equality compares the lambda by reference.
 */
package app.balance2

import app.mvi.UiAction
import androidx.compose.runtime.Composable

data class ShowIrasStartPrefillingDialog(
    val dialogContent: (@Composable () -> Unit)?,
) : UiAction
