/*
 * Defines the set of events the monthly earnings screen can send, as one sealed hierarchy under
 * UiAction, so a `when` over MonthlyEarningsAction can be checked as exhaustive. Events with no
 * input are data objects. Events that carry input are data classes, so two events with equal
 * fields compare equal. Each case overrides toString to give a fixed, readable form that includes
 * its fields.
 */
package app.cpf.netearning

import app.mvi.UiAction
import org.joda.time.DateTime

sealed interface MonthlyEarningsAction : UiAction {
    data object OnClickMonthlyEarnings : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnClickMonthlyEarnings"
        }
    }

    /**
     * Equality uses the full Joda DateTime, including time and zone, so two dates in the same
     * month but at different instants give unequal events.
     */
    data class OnFetchCpfMonthlyInfo(val searchDate: DateTime) : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnFetchCPFMonthlyInfo(searchDate=$searchDate)"
        }
    }

    /**
     * minDate is nullable, so the type allows this event to be sent with no date at all.
     */
    data class OnSetCpfMonthlyInfoMinDate(val minDate: DateTime?) : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnSetCpfMonthlyInfoMinDate(minDate=$minDate)"
        }
    }

    /**
     * The same kind of applyDate value is what ToExportEarningsActivity carries.
     */
    data class OnApplyFilter(val applyDate: DateTime) : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnApplyFilter(applyDate=$applyDate)"
        }
    }

    data object OnClickNetEarningsTooltipButton : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnClickNetEarningsTooltipButton"
        }
    }

    data object OnClickReservesTooltipButton : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnClickReservesTooltipButton"
        }
    }

    data object OnClickNextMonthArrowButton : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnClickNextMonthArrowButton"
        }
    }

    data object OnClickPreviousMonthArrowButton : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnClickPreviousMonthArrowButton"
        }
    }

    data object OnClickFilterButton : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnClickFilterButton"
        }
    }

    data object OnClickCpfHelpButton : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnClickCPFHelpButton"
        }
    }

    data object OnCloseMonthlyDateFilterBottomModal : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnCloseMonthlyDateFilterBottomModal"
        }
    }

    /**
     * transactionId may be null here, but ToBalanceDetailActivity needs a non-null String, so null
     * must be handled before that navigation can be built.
     */
    data class OnClickRefuned(val transactionId: String?) : MonthlyEarningsAction {
        override fun toString(): String {
            return "OnClickRefuned(transactionId=$transactionId)"
        }
    }
}
