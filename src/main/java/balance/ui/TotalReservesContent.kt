/*
 * Draws the reserves entry of the balance block as a stateless Compose row: a thin grey bar on the
 * left, and beside it a column with the reserves label and tooltip button above the amount and
 * currency from TotalReservesState. A tap on the tooltip only forwards to onTooltipButtonClick, so
 * the caller decides what to show.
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

/**
 * The reserves row of the balance block: a label with a tooltip button above the reserved amount,
 * laid out like the under-review row.
 */
@Composable
fun TotalReservesContent(
    totalReservesState: BalanceInformationState.TotalReservesState,
    onTooltipButtonClick: () -> Unit
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, the text column, which gives
    // the divider's fillMaxHeight a height to fill.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The bar's length follows the label and amount text beside it rather than a fixed size.
        BalanceElementDivider(
            modifier = Modifier.fillMaxHeight(),
            color = Color(0xFFBCBEC0),
            width = 2.dp,
            cornerRadius = 4.dp
        )
        Spacer(modifier = Modifier.width(13.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Label and tooltip button sit side by side with their tops aligned and a 4 dp gap
            // between them.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.reserves),
                    color = ColorPalette.gray600,
                    style = tadaTextStyle.paragraph3.getRegular()
                )
                Spacer(modifier = Modifier.width(4.dp))
                TooltipButton(
                    modifier = Modifier,
                    color = ColorPalette.gray400,
                    onClick = { onTooltipButtonClick() }
                )
            }
            // Amount and currency are passed separately so each gets its own style: bold label1
            // for the number and regular paragraph4 for the currency.
            FareText(
                amount = totalReservesState.totalReservesAmount,
                amountTextStyle = tadaTextStyle.label1.getBold(),
                currency = totalReservesState.currency,
                currencyTextStyle = tadaTextStyle.paragraph4.getRegular()
            )
        }
    }
}
