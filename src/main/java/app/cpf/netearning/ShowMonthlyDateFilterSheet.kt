/*
 * An action carrying optional composable sheet content; equality compares that lambda by
 * reference, not by behaviour.
 */
package app.cpf.netearning

import androidx.compose.runtime.Composable

data class ShowMonthlyDateFilterSheet(
    val bottomSheetContent: (@Composable () -> Unit)?,
) : MonthlyEarningsAction {
    override fun toString(): String {
        return "ShowMonthlyDateFilterBottomModal(bottomSheetContent=$bottomSheetContent)"
    }
}
