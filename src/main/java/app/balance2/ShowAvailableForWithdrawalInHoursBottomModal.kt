/*
 * UiAction holding a nullable composable lambda for bottom-sheet content.
 */
package app.balance2

import app.mvi.UiAction
import androidx.compose.runtime.Composable

data class ShowAvailableForWithdrawalInHoursBottomModal(
    val bottomSheetContent: (@Composable () -> Unit)?,
) : UiAction
