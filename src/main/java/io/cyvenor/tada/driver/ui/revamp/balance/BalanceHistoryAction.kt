/*
 * Declares the closed set of UiAction events the balance history screen can receive, covering
 * sliding-panel motion, history item taps, editing and applying the date filter, back navigation
 * and resume. A handler can switch over them exhaustively.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import com.sothree.slidinguppanel.SlidingUpPanelLayout
import date.filter.DateFilterState
import io.cyvenor.tada.driver.model.BalanceItemModel
import app.mvi.UiAction
import org.joda.time.DateTime

sealed interface BalanceHistoryAction : UiAction {

    /**
     * slideOffset is passed on exactly as the sliding panel reports it.
     */
    data class OnPanelSlide(
        val slideOffset: Float,
    ) : BalanceHistoryAction

    data class OnPanelStateChanged(
        val newPanelState: SlidingUpPanelLayout.PanelState,
    ) : BalanceHistoryAction

    data class OnBalanceHistoryItemClick(
        val balanceItem: BalanceItemModel,
    ) : BalanceHistoryAction

    data object OnDateFilterClicked : BalanceHistoryAction

    /**
     * Carries a whole DateFilterState to replace the current one, not a single field change.
     */
    data class OnUpdateDateFilterState(
        val state: DateFilterState,
    ) : BalanceHistoryAction

    data object OnDateFilterDismissClicked : BalanceHistoryAction

    data object OnApplyHistoryFilter : BalanceHistoryAction

    /**
     * The custom range start and end are sent as separate events, one per picked date.
     */
    data class OnDateFilterCustomStartDateSelected(
        val dateTime: DateTime,
    ) : BalanceHistoryAction

    data class OnDateFilterCustomEndDateSelected(
        val dateTime: DateTime,
    ) : BalanceHistoryAction

    data object OnBackPressed : BalanceHistoryAction

    data object OnResume : BalanceHistoryAction
}
