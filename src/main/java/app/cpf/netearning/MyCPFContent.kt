/*
 * Draws one month of CPF data inside a loading box as a single scrolling column: month controls, a
 * status label, opt-in status, then contribution and net earnings sections, each shown only when
 * its state is non-null. Every click becomes a MonthlyEarningsAction passed to the one actions
 * handler, so this composable keeps no screen state beyond scroll position.
 */
package app.cpf.netearning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.util.LocalizedStringFormatter
import app.designsystem.component.MvlLoadingBox
import app.mvi.ActionHandler
import balance.mycpf.component.CPFContributionContent
import balance.mycpf.component.MonthControllerContent
import balance.mycpf.component.NetEarningContent
import balance.mycpf.component.OptInStatusContent
import balance.mycpf.component.PreviousCPFStatusLabel
import java.util.Locale

@Composable
fun MyCPFContent(
    isLoading: Boolean,
    locale: Locale,
    datePickerState: DatePickerState,
    screenDateType: CpfMonthStatus,
    optInStatusItemState: OptInStatusItemState,
    cpfContributionState: CpfContributionState?,
    netEarningContentState: NetEarningContentState?,
    actions: ActionHandler,
    dateTimeLocalizeFormatter: LocalizedStringFormatter
){
    MvlLoadingBox(isLoading) {
        // rememberScrollState keeps the scroll offset across recompositions, so taller content
        // scrolls without jumping back to the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Filter and arrow clicks only send actions; the month shown changes only when a new
            // datePickerState is passed back in.
            MonthControllerContent(
                locale = locale,
                datePickerState = datePickerState,
                onFilterClick = {
                    actions(MonthlyEarningsAction.OnClickFilterButton)
                },
                onPreviousMonthClick = {
                    actions(MonthlyEarningsAction.OnClickPreviousMonthArrowButton)
                },
                onNextMonthClick = {
                    actions(MonthlyEarningsAction.OnClickNextMonthArrowButton)
                },
                onToolTipClick = {
                    actions(MonthlyEarningsAction.OnClickCpfHelpButton)
                },
                dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
            )

            // This label and the contribution section both receive the same screenDateType.
            PreviousCPFStatusLabel(
                screenDateType = screenDateType
            )

            OptInStatusContent(
                itemState = optInStatusItemState
            )

            // Inside these lambdas it is the non-null contribution state, so the refund action
            // carries its cpfPayoutTransactionId.
            cpfContributionState?.let {
                CPFContributionContent(
                    cpfContributionState = it,
                    screenDateType = screenDateType,
                    onReservesFaqClick = {
                        actions(MonthlyEarningsAction.OnClickReservesTooltipButton)
                    },
                    onMonthlyEarningClick = {
                        actions(MonthlyEarningsAction.OnClickMonthlyEarnings)
                    },
                    onRefundedClick = {
                        actions(MonthlyEarningsAction.OnClickRefuned(it.cpfPayoutTransactionId))
                    },
                    dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
                )
            }

            // Like the contribution section, this one is left out entirely while its state is
            // null, and it always sits last in the column.
            netEarningContentState?.let {
                NetEarningContent(
                    netEarningContentState = it,
                    onNetEarningsTooltipClick = {
                        actions(MonthlyEarningsAction.OnClickNetEarningsTooltipButton)
                    },
                )
            }
        }
    }
}
