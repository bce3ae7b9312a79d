/*
 * Renders a white card that shows a labelled total amount, an optional top-up button on the right,
 * and a dashed divider underneath. The TotalAmountState drives everything shown: it decides the
 * amount colour, whether the button appears, and the amount, currency and note passed to FareText.
 * A tap on the button is passed straight through to onTopUpClick. TopUpButton is a private
 * bordered, ripple-clickable row that holds an arrow icon and a label.
 */
package balance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance.FareText
import app.balance2.BalanceInformationState
import app.theme.ColorPalette
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle

@Composable
fun TotalAmountContent(
    totalAmountState: BalanceInformationState.TotalAmountState,
    onTopUpClick: () -> Unit
) {
    // The amount and the currency use this one colour so they always match; whenever
    // isAmountPositive is false, both turn solid red.
    val textColor =
        if (totalAmountState.isAmountPositive) {
            ColorPalette.black
        } else {
            ColorPalette.solidRed
        }
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the amount column to the start and the button to the end. When the
        // button is absent, the column still sits at the start.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 26.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(R.string.creditLine_totalAmount),
                    color = ColorPalette.gray600,
                    style = tadaTextStyle.paragraph3.getRegular(),
                )
                // The note receives globalAmountString next to the local amount and currency.
                FareText(
                    amount = totalAmountState.totalAmount,
                    amountColor = textColor,
                    amountTextStyle = tadaTextStyle.title1.getBold(),
                    currency = totalAmountState.localCurrency,
                    currencyColor = textColor,
                    currencyTextStyle = tadaTextStyle.label2.getRegular(),
                    note = totalAmountState.globalAmountString
                )
            }
            // When the flag is false, the button is left out of the composition entirely, so the
            // row's height then comes only from the text column and its padding.
            if (totalAmountState.topUpButtonVisible) {
                TopUpButton(onClick = { onTopUpClick() })
            }
        }

        // This full-width 1dp line, with 4dp dashes and 3dp gaps, closes off the card.
        DashedDivider(
            Modifier.fillMaxWidth(),
            color = ColorPalette.gray300,
            height = 1.dp,
            dashLength = 4.dp,
            gap = 3.dp
        )
    }
}

@Composable
private fun TopUpButton(onClick: () -> Unit) {
    // Modifier order matters here. The border and clickable come before padding, so the whole 36dp
    // bordered box, padding included, is the touch target and the ripple area. The 8dp top and
    // bottom padding leave 20dp of height for the content.
    Row(
        Modifier
            .border(
                width = 1.dp,
                color = Color(0xFF9DA0A4),
                shape = RoundedCornerShape(6.dp)
            )
            .height(36.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClick() }
            )
            .padding(
                start = 10.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 10dp icon inside 3dp padding takes up 16dp, which fits in the 20dp content height.
        // The tint forces it to black whatever colours the drawable has.
        Image(
            painter = painterResource(R.drawable.ic_fdc_arrow_up),
            contentDescription = "topup button icon",
            modifier = Modifier
                .padding(3.dp)
                .size(10.dp),
            colorFilter = ColorFilter.tint(Color.Black)
        )
        // This adds 3dp on top of the icon's own 3dp padding, so the icon and the label are 6dp
        // apart.
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = stringResource(R.string.creditLine_topUp),
            color = ColorPalette.black,
            style = tadaTextStyle.paragraph3.getRegular()
        )
    }
}
