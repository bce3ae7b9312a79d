/*
 * Chooses the contribution body from the month status and always closes it with a full-width gray
 * divider. The current month gets only the reserves FAQ callback and the formatter. Both
 * previous-month statuses share one composable and differ only in isEnabled: false while pending,
 * true once finalized.
 */
package balance.mycpf.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.util.LocalizedStringFormatter
import app.cpf.netearning.CpfContributionState
import app.cpf.netearning.CpfMonthStatus
import app.theme.ColorPalette

/**
 * Holds no state of its own; the state, callbacks and formatter are forwarded unchanged to the
 * chosen branch.
 */
@Composable
fun CPFContributionContent(
  cpfContributionState: CpfContributionState,
  screenDateType: CpfMonthStatus,
  onReservesFaqClick: () -> Unit,
  onMonthlyEarningClick: () -> Unit,
  onRefundedClick: () -> Unit,
  dateTimeLocalizeFormatter: LocalizedStringFormatter,
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    when (screenDateType) {
      // onMonthlyEarningClick and onRefundedClick are not passed on here, so they have no effect
      // while the current month is shown.
      CpfMonthStatus.CurrentMonth -> CurrentMonthContributionContent(
        cpfContributionState = cpfContributionState,
        onReservesFaqClick = onReservesFaqClick,
        dateTimeLocalizeFormatter = dateTimeLocalizeFormatter
      )

      // Pending passes isEnabled = false; otherwise it receives the same arguments as the
      // finalized case below.
      CpfMonthStatus.PreviousMonthPending -> PreviousMonthContributionContent(
        isEnabled = false,
        cpfContributionState = cpfContributionState,
        onReservesFaqClick = onReservesFaqClick,
        onMonthlyEarningClick = onMonthlyEarningClick,
        onRefundedClick = onRefundedClick,
        dateTimeLocalizeFormatter = dateTimeLocalizeFormatter
      )

      CpfMonthStatus.PreviousMonthFinalized -> PreviousMonthContributionContent(
        isEnabled = true,
        cpfContributionState = cpfContributionState,
        onReservesFaqClick = onReservesFaqClick,
        onMonthlyEarningClick = onMonthlyEarningClick,
        onRefundedClick = onRefundedClick,
        dateTimeLocalizeFormatter = dateTimeLocalizeFormatter
      )
    }

    // Emitted after whichever branch ran, so the divider appears under the content for every
    // status.
    HorizontalDivider(
      modifier = Modifier.fillMaxWidth(),
      thickness = 1.dp,
      color = ColorPalette.gray300
    )
  }
}
