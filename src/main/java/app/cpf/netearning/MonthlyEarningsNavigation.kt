/*
 * Declares one-off navigation effects as UiEffect values, kept apart from UiState; more cases of
 * this sealed interface live in this package.
 */
package app.cpf.netearning

import app.mvi.UiEffect

sealed interface MonthlyEarningsNavigation : UiEffect {
    data class ShowMonthlyDateFilterBottomModal(
        val monthlyDateFilterBottomModalState: MonthlyDateFilterBottomModalState
    ) : MonthlyEarningsNavigation {
        override fun toString(): String {
            return "ShowMonthlyDateFilterBottomModal(monthlyDateFilterBottomModalState=$monthlyDateFilterBottomModalState)"
        }
    }
}
