/*
 * Composable that shows a labelled amount as a thin coloured bar on the left, then a column with a
 * grey title above the amount and its currency drawn by FareText. The row measures itself at its
 * children's maximum intrinsic height, and the bar fills that height, so the bar spans exactly the
 * text column.
 */
package balance.mycpf.component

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.balance.BalanceElementDivider
import app.balance.FareText
import app.compose.util.toSp
import app.models.Currency
import app.theme.ColorPalette
import theme.bold
import theme.medium
import theme.regular
import theme.tadaTextStyle

/**
 * The amount arrives already formatted as a string, and this composable passes it and the currency
 * to FareText unchanged.
 */
@Composable
fun AmountDetailItem(
    modifier: Modifier = Modifier,
    dividerColor: Color,
    amountTitle: String,
    amount: String,
    currency: Currency
) {
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BalanceElementDivider(
            modifier = Modifier.fillMaxHeight(),
            color = dividerColor,
            width = 3.dp,
            cornerRadius = 4.dp,
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = amountTitle,
                color = ColorPalette.gray600,
                style = tadaTextStyle.label3.medium.copy(
                    fontSize = 14.dp.toSp(),
                    fontWeight = FontWeight.W500,
                    lineHeight = 16.dp.toSp()
                )
            )

            Spacer(modifier = Modifier.height(6.dp))

            // The number and the currency get separate styles: bold label1 for the amount and
            // regular paragraph4 for the currency.
            FareText(
                amount = amount,
                amountTextStyle = tadaTextStyle.label1.bold,
                currency = currency,
                currencyTextStyle = tadaTextStyle.paragraph4.regular,
            )
        }
    }
}
