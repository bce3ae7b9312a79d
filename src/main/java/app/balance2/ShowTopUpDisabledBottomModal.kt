/*
 * UiAction holding a nullable composable; equality compares the lambda by reference.
 */
package app.balance2

import app.mvi.UiAction
import androidx.compose.runtime.Composable

data class ShowTopUpDisabledBottomModal(
    val bottomSheetContent: (@Composable () -> Unit)?,
) : UiAction
