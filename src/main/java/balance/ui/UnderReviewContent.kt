/*
 * Renders the under-review earnings block: a rounded vertical divider beside a column holding a
 * label with a tooltip button, then the amount with its currency and a note. All values come from
 * UnderReviewState, and tooltip taps go straight to the caller's callback with no other handling.
 */
package balance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.balance.BalanceElementDivider
import app.balance.FareText
import app.balance.TooltipButton
import app.balance2.BalanceInformationState
import app.theme.ColorPalette
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle

@Composable
fun UnderReviewContent(
  underReviewState: BalanceInformationState.UnderReviewState,
  onTooltipButtonClick: () -> Unit
) {
  // IntrinsicSize.Max sizes the row to its tallest child, the text column, so the divider's
  // fillMaxHeight stretches to exactly that height rather than to an unconstrained one.
  Row(
    modifier = Modifier.height(IntrinsicSize.Max),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    val dividerColor = Color(0xFFBCBEC0)
    BalanceElementDivider(
      modifier = Modifier.fillMaxHeight(),
      color = dividerColor,
      width = 2.dp,
      cornerRadius = 4.dp
    )

    Spacer(modifier = Modifier.width(13.dp))

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        Text(
          stringResource(R.string.ride_balance_earnings_under_review),
          color = ColorPalette.gray600,
          style = tadaTextStyle.paragraph3.getRegular()
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The lambda forwards each tap to onTooltipButtonClick; this composable keeps no tooltip
        // state of its own.
        TooltipButton(
          modifier = Modifier,
          color = ColorPalette.gray400,
          onClick = { onTooltipButtonClick() }
        )
      }

      // Amount and currency get separate bold and regular styles, and globalAmountString is passed
      // as FareText's note.
      FareText(
        amount = underReviewState.underReviewAmount,
        amountTextStyle = tadaTextStyle.label1.getBold(),
        currency = underReviewState.localCurrency,
        currencyTextStyle = tadaTextStyle.paragraph4.getRegular(),
        note = underReviewState.globalAmountString
      )
    }
  }
}
