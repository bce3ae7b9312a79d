/*
 * Lays out the balance screen as one scrolling column inside MvlLoadingBox: banking details first,
 * then balance information when present, then the IRAS section behind a divider. Nothing is stored
 * here; each click is mapped to a PaymentEvent and passed to the single actions handler, so what a
 * click does depends on how that handler routes events.
 */
package app.balance2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.component.MvlLoadingBox
import app.iras.IrasContent
import app.mvi.ActionHandler
import app.theme.ColorPalette
import balance.ui.BalanceInformationContent
import balance.ui.BankingDetailsContent
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState

@Composable
fun MyBalanceContent(
    isLoading: Boolean,
    bankingDetailsState: BankingDetailsState,
    balanceInformationState: BalanceInformationState?,
    irasState: IrasState,
    actions: ActionHandler,
) {
    // The column is still composed while showLoading is true, because isLoading only sets the flag
    // passed to MvlLoadingBox.
    MvlLoadingBox(showLoading = isLoading) {
        // rememberScrollState keeps the scroll offset across recompositions, so state updates do
        // not jump the list back to the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BankingDetailsContent(
                state = bankingDetailsState,
                onClick = { actions(PaymentEvent.OnClickBankSideButton) }
            )

            // A null state drops the whole section with no placeholder, so the IRAS block then
            // sits directly under the banking details.
            if (balanceInformationState != null) {
                BalanceInformationContent(
                    balanceInformationState = balanceInformationState,
                    onTopUpClick = { actions(PaymentEvent.OnClickTopUpButton) },
                    onTotalReservesTooltipClick = { actions(PaymentEvent.OnClickTotalReservesToolTip) },
                    onUnderReviewTooltipClick = { actions(PaymentEvent.OnClickUnderReviewToolTip) },
                    onWithdrawalTooltipClick = { actions(PaymentEvent.OnClickAvailableForWithdrawalInHoursToolTip) },
                    onCashOutClick = { actions(PaymentEvent.OnClickCashOutButton) },
                    onCashOutLimitTooltipClick = { actions(PaymentEvent.OnDismissCashOutToolTip) },
                )
            }

            // The divider is inside this check, so it never shows without IRAS content. For
            // example, with no blackout and opt-in None, neither is drawn.
            if (irasState.shouldShow()) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = ColorPalette.gray300,
                )
                IrasContent(
                    irasState = irasState,
                    onTooltipButtonClick = { actions(PaymentEvent.OnClickIrasTooltip) },
                    onStartPrefillingClick = { actions(PaymentEvent.OnClickIrasStartPrefilling) },
                )
            }
        }
    }
}

// The IRAS section is shown during the blackout period or once an opt-in state other than None is set.
private fun IrasState.shouldShow(): Boolean =
    isBlackOutPeriod || irasOptInState != IrasOptInState.None
