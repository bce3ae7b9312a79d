/*
 * Draws single receipt rows in Compose, each a full-width Row with a label on the left and an
 * amount on the right. Price, SubTotal and TotalAmount build the amount the same way: the price
 * string in bold, one space, then the currency code in normal weight, so price "12.50" with code
 * "ABC" reads "12.50 ABC". They differ only in the label: Price resolves it from a
 * PriceItem.PriceLabel, SubTotal adds a small count after a fixed string, and TotalAmount uses the
 * larger label1 styles. The functions share no state and can be called in any order.
 */
package price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.R
import app.compose.util.toSp
import app.models.Currency
import app.receipt.FareSectionType
import app.receipt.PriceItem
import app.theme.ColorPalette
import theme.getBold
import theme.getRegular
import theme.tadaFontFamily
import theme.tadaTextStyle

@Composable
fun Price(
    modifier: Modifier = Modifier,
    label: PriceItem.PriceLabel,
    price: String,
    currency: Currency,
) {
    // SectionLabel is mapped to a string resource by its section type, while TextLabel supplies
    // its own text, which is shown as given.
    val text = when (label) {
        is PriceItem.PriceLabel.SectionLabel -> {
            // Used as an expression, this when must cover every FareSectionType, so adding a new
            // section type stops compilation until a label is chosen for it here.
            when (label.type) {
                FareSectionType.Reserves -> stringResource(R.string.receipt_reserve_label)
                FareSectionType.NetEarnings -> stringResource(R.string.receipt_net_earnings_color_label)
                FareSectionType.MiscFees -> stringResource(R.string.receipt_misc_fees_color_label)
                // The DisplayName section shows this literal text, not a string resource.
                FareSectionType.DisplayName -> "DisplayName"
            }
        }
        is PriceItem.PriceLabel.TextLabel -> label.text
    }
    // No Spacer separates the label from the amount, so a label that fills the row sits right
    // against the amount.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = text,
            style = tadaTextStyle.paragraph3.getRegular(),
            color = ColorPalette.gray600,
        )
        // weight(1f) gives this Text all the width the label leaves, and TextAlign.End pushes the
        // amount to the row's right edge.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    append(price)
                }
                // The space sits outside both spans, so it takes the base paragraph3 style.
                append(" ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                    ),
                ) {
                    append(currency.code)
                }
            },
            style = tadaTextStyle.paragraph3.getRegular(),
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Shows the subtotal label, the count given in amount, and the formatted price with its currency.
 */
@Composable
fun SubTotal(
    modifier: Modifier = Modifier,
    amount: Int,
    price: String,
    currency: Currency,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.receipt_subtotal_label),
            style = tadaTextStyle.paragraph3.getRegular(),
        )
        // The 2.dp gap keeps the count from touching the label text.
        Spacer(
            modifier = Modifier.width(2.dp),
        )
        // The count is set at font size 8 with line height 20, both passed through toSp. Because
        // the Row aligns to Top, its top lines up with the top of the label.
        Text(
            text = amount.toString(),
            style = TextStyle(
                fontSize = 8.dp.toSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = tadaFontFamily,
                lineHeight = 20.dp.toSp(),
            ),
        )
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    append(price)
                }
                append(" ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                    ),
                ) {
                    append(currency.code)
                }
            },
            style = tadaTextStyle.paragraph3.getRegular(),
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Same layout as Price, but the label is a fixed total string in bold label1.
 */
@Composable
fun TotalAmount(
    modifier: Modifier = Modifier,
    price: String,
    currency: Currency,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.receipt_total_amount_label),
            style = tadaTextStyle.label1.getBold(),
        )
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    append(price)
                }
                append(" ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                    ),
                ) {
                    append(currency.code)
                }
            },
            style = tadaTextStyle.label1.getRegular(),
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f),
        )
    }
}
