/*
 * Renders one in-progress withdrawal row: a vertical divider on the left and, beside it, a column
 * with a formatted message and tooltip button above the amount and currency. The row takes its
 * height from its content so the divider can stretch to match the text block. Tooltip taps go
 * straight to the caller's callback.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.balance.BalanceElementDivider
import app.balance.FareText
import app.balance.HtmlText
import app.balance.TooltipButton
import app.balance2.BalanceInformationState
import app.theme.ColorPalette
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Height IntrinsicSize.Max sets the row to its tallest child's intrinsic height, which gives
 * fillMaxHeight on the divider a height bounded by the text column.
 */
@Composable
fun WithdrawalInHoursContent(
    withdrawalInHoursState: BalanceInformationState.WithdrawalInHoursState,
    onTooltipButtonClick: () -> Unit,
) = Row(
    modifier = Modifier.height(IntrinsicSize.Max),
) {
    BalanceElementDivider(
        Modifier.fillMaxHeight(),
        Color(0xFFBCBEC0),
        2.dp,
        4.dp,
    )

    Spacer(Modifier.width(13.dp))

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // stringResource substitutes the state's time into the resource's format argument
            // before the finished string reaches HtmlText.
            HtmlText(
                htmlText = stringResource(
                    R.string.processing_under_review_cash_out,
                    withdrawalInHoursState.time
                ),
                color = ColorPalette.gray600,
                style = tadaTextStyle.paragraph3.regular
            )

            Spacer(Modifier.width(4.dp))

            // The wrapping lambda just calls the callback; the button sits 4 dp after the message,
            // aligned to the row's top.
            TooltipButton(
                modifier = Modifier,
                color = ColorPalette.gray400,
                onClick = { onTooltipButtonClick() },
            )
        }

        // Amount and currency are passed separately so each gets its own style: bold label for the
        // amount, regular paragraph for the currency.
        FareText(
            amount = withdrawalInHoursState.amount,
            currency = withdrawalInHoursState.currency,
            amountTextStyle = tadaTextStyle.label1.bold,
            currencyTextStyle = tadaTextStyle.paragraph4.regular,
        )
    }
}
