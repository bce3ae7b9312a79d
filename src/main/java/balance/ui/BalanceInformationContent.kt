/*
 * Builds the balance information block inside a white, full-width column: the total amount section
 * on top, then a padded inner column of optional rows and a final withdraw-now row. Each section
 * reads its own part of BalanceInformationState, and each tap is forwarded to the matching
 * callback, so this composable keeps no state of its own.
 */
package balance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.balance2.BalanceInformationState

/**
 * Only onTopUpClick has a default, a no-op, so callers without a top-up action may omit it; every
 * other callback must be supplied.
 */
@Composable
fun BalanceInformationContent(
    balanceInformationState: BalanceInformationState,
    onTopUpClick: () -> Unit = {},
    onTotalReservesTooltipClick: () -> Unit,
    onUnderReviewTooltipClick: () -> Unit,
    onWithdrawalTooltipClick: () -> Unit,
    onCashOutClick: () -> Unit,
    onCashOutLimitTooltipClick: () -> Unit,
) = Column(
    modifier = Modifier
        .background(Color.White)
        .fillMaxWidth(),
) {
    TotalAmountContent(
        totalAmountState = balanceInformationState.totalAmountState,
        onTopUpClick = onTopUpClick,
    )

    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 26.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The reserves, under-review and in-hours rows render only when their state is non-null; a
        // null state drops the row and its 18 dp gap, since spacedBy spaces only emitted children.
        balanceInformationState.totalReservesState?.let {
            TotalReservesContent(
                totalReservesState = it,
                onTooltipButtonClick = onTotalReservesTooltipClick
            )
        }

        balanceInformationState.underReviewState?.let {
            UnderReviewContent(
                underReviewState = it,
                onTooltipButtonClick = onUnderReviewTooltipClick
            )
        }

        balanceInformationState.withdrawalInHoursState?.let {
            WithdrawalInHoursContent(
                withdrawalInHoursState = it,
                onTooltipButtonClick = onWithdrawalTooltipClick
            )
        }

        // The withdraw-now state is read without a null check, so this row is always emitted and
        // always sits last, below whichever optional rows are present.
        WithdrawalNowContent(
            withdrawalNowState = balanceInformationState.withdrawalNowState,
            onCashOutClick = onCashOutClick,
            onToolTipClick = onCashOutLimitTooltipClick,
        )
    }
}
