/*
 * Holds the whole screen state for monthly earnings as one immutable value. Changes are made by
 * copying, as updateLoading does, so each update yields a new instance that compares by value.
 */
package app.cpf.netearning

import app.mvi.UiState

data class MonthlyEarningsState(
    override val loading: Boolean,
    val datePickerState: DatePickerState,
    val screenDateType: CpfMonthStatus,
    val optInStatusItemState: OptInStatusItemState,
    val cpfContributionState: CpfContributionState?,
    val netEarningContentState: NetEarningContentState?,
    val showMonthlyDateFilterBottomModal: Boolean,
) : UiState {
    /**
     * Implements the UiState hook by returning a copy with only loading changed; every other
     * field, including the nullable content states, carries over unchanged.
     */
    override fun updateLoading(loading: Boolean): UiState {
        return this.copy(loading = loading)
    }

    override fun toString(): String {
        return "State(" +
                "loading=$loading, " +
                "datePickerState=$datePickerState, " +
                "screenDateType=$screenDateType, " +
                "optInStatusItemState=$optInStatusItemState, " +
                "cpfContributionState=$cpfContributionState, " +
                "netEarningContentState=$netEarningContentState, " +
                "showMonthlyDateFilterBottomModal=$showMonthlyDateFilterBottomModal" +
                ")"
    }
}
