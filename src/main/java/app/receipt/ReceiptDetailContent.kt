/*
 * Draws a receipt breakdown card: a header row whose title depends on the detail type, with an
 * optional show/hide toggle, then a divider, a collapsible list of fare sections, and an optional
 * total row. ReceiptDetailContent owns the only state, the expanded flag, and hands each section
 * to one of two private composables according to its subtype. Both receive the item's shared
 * currency, and subtotal sections also get their position in the section list. The total row is
 * drawn outside the animated block, so it stays on screen while the sections are collapsed.
 */
package app.receipt

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.withStyle
import app.R
import app.theme.ColorPalette
import theme.tadaTextStyle
import theme.bold
import theme.medium
import theme.regular
import price.Price
import price.SubTotal
import price.TotalAmount
import app.models.Currency
import app.receipt.ReceiptDetailItem
import app.receipt.ReceiptDetailItem.DetailSection.OnlyPricesSection
import app.receipt.ReceiptDetailItem.DetailSection.SubTotalPricesSection
import app.receipt.DetailType
import app.receipt.FareSectionType
import app.receipt.SubTotalStyle
import app.compose.util.noRippleClickable

@Composable
fun ReceiptDetailContent(
    detailItem: ReceiptDetailItem,
    initiallyExpanded: Boolean = false,
    expandable: Boolean = true
) {
    // The flag is seeded from initiallyExpanded only on first composition, because remember has no
    // key; later changes to that parameter do not reset it.
    var expanded by remember { mutableStateOf(initiallyExpanded) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 18.dp ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width the toggle does not take, which pushes the
            // toggle to the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = when (detailItem.detailType) {
                        DetailType.EstimatedDriverEarnings -> stringResource(R.string.estimated_driver_earning)
                        DetailType.AvailableForCashOut -> stringResource(R.string.available_for_cash_out)
                        // These two types deliberately share one title string.
                        DetailType.CreditToBalance, DetailType.BalanceBreakdown -> stringResource( R.string.you_ll_get_cost_to_your_balance )
                        DetailType.FareBreakdown -> stringResource( R.string.fare_break_down )
                },
                style = tadaTextStyle.title2.bold,
                color = ColorPalette.black
            )

            // Without the toggle nothing can change expanded, so it stays at initiallyExpanded;
            // with both defaults false only the header, divider and total are ever shown.
            if (expandable) {
                Row(
                    modifier = Modifier.noRippleClickable {
                        // Flipping the flag recomposes the label, the chevron and the
                        // AnimatedVisibility below together.
                        expanded = !expanded
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.drawBehind {
                            // The underline sits on the bottom edge of the text bounds; a 1dp
                            // stroke is centred on that line, so half of it falls just below the
                            // text's box.
                            val y = size.height
                            drawLine(
                                color = ColorPalette.primaryDark,
                                start = Offset(0f, y),
                                end = Offset(size.width, y),
                                strokeWidth = 1.dp.toPx()
                            )
                        },
                        text = stringResource(if (expanded) R.string.hide else R.string.show),
                        style = tadaTextStyle.label2.medium,
                        color = ColorPalette.primaryDark
                    )

                    // The chevron points up while the sections are open and down while they are
                    // closed, matching the hide/show label.
                    Image(
                        contentDescription = "expand button icon",
                        modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                        colorFilter = ColorFilter.tint(ColorPalette.primaryDark),
                        painter = painterResource(
                            id = if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                        ),
                    )
                }
            }
        }

        // This divider is always drawn, even when collapsed, so the header stays visually
        // separated from the total row.
        HorizontalDivider(
            color = ColorPalette.gray300,
            thickness = 1.dp
        )

        AnimatedVisibility(visible = expanded) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // index counts every entry in sectionList, including OnlyPricesSection entries;
                // for [OnlyPrices, SubTotal, SubTotal] the two subtotal sections get indices 1 and
                // 2.
                detailItem.sectionList.forEachIndexed { index, section ->
                    when (section) {
                        is OnlyPricesSection -> OnlyPricesSectionContent(
                            section = section,
                            currency = detailItem.currency
                        )
                        is SubTotalPricesSection -> SubTotalPricesSectionContent(
                            section = section,
                            currency = detailItem.currency,
                            index = index
                        )
                    }

                    // Separators go only between sections: n sections give n − 1 dashed lines, and
                    // a single section gets none.
                    if (index != detailItem.sectionList.lastIndex) {
                        // The Canvas has no height of its own, so the line is drawn along its top
                        // edge at y = 0, inset 24dp on each side.
                        Canvas(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                        ) {
                            drawLine(
                                color = ColorPalette.gray900,
                                start = Offset(0f, 0f),
                                end = Offset(size.width, 0f),
                                strokeWidth = 1.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(4.dp.toPx(), 3.dp.toPx()),
                                    0f
                                ),
                            )
                        }
                    }
                }

                // The closing solid divider only appears when there is a total below it to
                // separate from the sections.
                if(detailItem.totalAmount.isNotEmpty()) {
                    HorizontalDivider(
                        color = ColorPalette.gray900,
                        thickness = 1.dp
                    )
                }
            }
        }

        // An empty totalAmount removes both the total row and the divider above it.
        if (detailItem.totalAmount.isNotEmpty()) {
            TotalAmount(
                modifier = Modifier.padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 24.dp),
                price = detailItem.totalAmount,
                currency = detailItem.currency
            )
        }
    }
}

@Composable
private fun OnlyPricesSectionContent(
    section: OnlyPricesSection,
    currency: Currency,
) {
    // Lists a section's price lines with no heading or subtotal; each line gets 10dp vertical
    // padding inside the column's 8dp vertical padding.
    Column(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        section.prices.forEach { priceItem ->
            Row(modifier = Modifier, verticalAlignment = Alignment.Top) {
                Price(
                    modifier = Modifier.padding(vertical = 10.dp),
                    label = priceItem.label,
                    price = priceItem.amount,
                    currency = currency
                )
            }
        }
    }
}

/**
 * Draws a headed section whose subtotal placement follows subTotalStyle: End puts it beside the
 * heading, Bottom puts it below the prices with a divider and a SubTotal row. Any other style
 * value shows no subtotal at all.
 */
@Composable
private fun SubTotalPricesSectionContent(
    section: SubTotalPricesSection,
    currency: Currency,
    index: Int,
) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // weight(1f) keeps the heading to the left and leaves the End-style subtotal its
            // natural width at the right.
            Text(
                modifier = Modifier.weight(1f).padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 14.dp),
                text = when (section.sectionType) {
                            FareSectionType.NetEarnings -> stringResource( R.string.net_earnings)
                            FareSectionType.MiscFees -> stringResource( R.string.misc_fees)
                            FareSectionType.Reserves -> stringResource( R.string.reserves)
                            // Only DisplayName uses the section's own text; the other types map to
                            // fixed string resources.
                            FareSectionType.DisplayName -> section.displayName
                        },
                style = tadaTextStyle.label2.bold,
                color = ColorPalette.black
            )

            // The End subtotal uses the same 18dp top padding as the heading so both texts start
            // on the same line.
            if(section.subTotalStyle == SubTotalStyle.End) {
                Text(
                    modifier = Modifier.padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 0.dp),
                    textAlign = TextAlign.End,
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(section.subTotal)
                        }
                        append(" ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                            append(currency.code)
                        }
                    },
                    style = tadaTextStyle.paragraph3.regular
                )
            }
        }

        // With no prices, the divider, the 8dp spacer and the price rows are all skipped, leaving
        // just the heading.
        if(section.prices.isNotEmpty()) {
            HorizontalDivider(
                color = ColorPalette.gray300,
                thickness = 1.dp
            )

            Spacer(Modifier.height(8.dp))
            section.prices.forEach { priceItem ->
                Row(modifier = Modifier, verticalAlignment = Alignment.Top) {
                    Price(
                        modifier = Modifier.padding(vertical = 10.dp),
                        label = priceItem.label,
                        price = priceItem.amount,
                        currency = currency
                    )
                }
            }
        }

        // This spacer is added whatever the style or price count, so every section ends with at
        // least 8dp of space.
        Spacer(Modifier.height(8.dp))
        if(section.subTotalStyle == SubTotalStyle.Bottom) {
            HorizontalDivider(
                color = ColorPalette.gray300,
                thickness = 1.dp
            )

            // amount receives index + 1, turning the zero-based list position into a value that
            // starts at 1; the section at index 2 passes 3.
            SubTotal(
                modifier = Modifier.padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 24.dp),
                amount = 1 + index,
                price = section.subTotal,
                currency = currency
            )
        }
    }
}
