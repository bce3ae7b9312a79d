/*
 * UiAction holding a nullable composable lambda for bottom-sheet content.
 */
package app.balance2

import app.mvi.UiAction
import androidx.compose.runtime.Composable

data class ShowTadaBalanceBottomModal(
    val bottomSheetContent: (@Composable () -> Unit)?,
) : UiAction {
    /**
     * Produces the same text format as the generated data-class toString.
     */
    override fun toString(): String = "ShowTadaBalanceBottomModal(bottomSheetContent=$bottomSheetContent)"
}
