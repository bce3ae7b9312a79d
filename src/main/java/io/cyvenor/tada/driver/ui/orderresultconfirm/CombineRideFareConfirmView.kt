/*
 * Renders a fare confirmation block: a headline fare row, then an optional list of sub-fare rows
 * joined to it by a tree-like connector drawn from gray dividers. The headline label is parsed
 * from HTML by getRideFareAnnotatedString, which enlarges its first styled span, while each
 * sub-item label is parsed from HTML as is. Both kinds of row are drawn by FareView, which gives
 * the label the remaining width and puts the fare text after a 16dp gap.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import theme.getBold
import theme.getRegular
import theme.getTadaTextStyle
import app.compose.util.toSp

@Composable
fun CombineRideFareConfirmView(
    rideFareItem: CombineRideFareConfirmItem,
    list: List<CombineRideFareConfirmItem>?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FareView(
            label = getRideFareAnnotatedString(rideFareItem.labelText),
            value = rideFareItem.fareText,
        )
        // A null or empty list draws only the headline row.
        list?.forEachIndexed { index, item ->
            Box(contentAlignment = Alignment.TopStart) {
                // Only the first item's vertical line is pushed 4dp down from the top of its Box.
                val topPadding = if (index == 0) 4.dp else 0.dp
                // The last item gets a fixed 28dp line that ends at its horizontal stub (16dp
                // spacer + 11.5dp padding = 27.5dp), forming an L. Earlier items' lines span their
                // whole Box, so the connector runs on to the next item.
                if (list.lastIndex == index) {
                    VerticalDivider(
                        modifier = Modifier
                            .height(28.dp)
                            .padding(top = topPadding),
                        thickness = 1.5.dp,
                        color = ColorPalette.gray300
                    )
                } else {
                    // matchParentSize sizes the line to the Column sibling, so it covers the
                    // item's full height even when the label wraps.
                    VerticalDivider(
                        modifier = Modifier.matchParentSize().padding(top = topPadding),
                        thickness = 1.5.dp,
                        color = ColorPalette.gray300
                    )
                }
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // The 11.5dp top padding after the 16dp spacer places the 14dp stub at
                        // 27.5dp, where the last item's 28dp vertical line ends.
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(top = 11.5.dp)
                                .width(14.dp),
                            thickness = 1.5.dp,
                            color = ColorPalette.gray300
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // weight(1f) lets the sub-row take the width left after the 14dp stub and
                        // the 8dp gap.
                        FareView(
                            modifier = Modifier.weight(1f),
                            label = AnnotatedString.fromHtml(
                                item.labelText,
                            ),
                            value = item.fareText,
                            isRegular = true
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun FareView(
    modifier: Modifier = Modifier,
    label: AnnotatedString,
    value: String,
    isRegular: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the label weight changes with isRegular; the value text is always bold.
        val style = if (isRegular) getTadaTextStyle().label1.getRegular() else getTadaTextStyle().label1.getBold()
        // weight(1f) lets a long label wrap while the fare text keeps its natural width.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = ColorPalette.gray600,
            style = style,
        )

        Spacer(modifier = Modifier.width(width = 16.dp))

        Text(
            text = value,
            color = ColorPalette.gray900,
            style = getTadaTextStyle().label1.getBold(),
        )
    }
}

// Enlarges and bolds the first styled span of the HTML label; falls back to the plain parsed text on failure.
@Composable
private fun getRideFareAnnotatedString(text: String): AnnotatedString {
    var resultAnnotatedString = AnnotatedString.fromHtml(text)

    // Any exception while building is caught, and getOrNull then yields null, which triggers the
    // fallback below.
    val totalClause = runCatching {
        buildAnnotatedString {
            val spanStyles = resultAnnotatedString.spanStyles
            if (spanStyles.isEmpty()) {
                // Non-local return from the enclosing function: a label with no styled spans is
                // returned exactly as parsed.
                return resultAnnotatedString
            }
            // The whole label is first set at 16dp-sized W400 text so that the unstyled parts have
            // a base size.
            withStyle(
                style = SpanStyle(
                    fontSize = 16.dp.toSp(),
                    fontWeight = FontWeight.W400
                )
            ) {
                append(resultAnnotatedString)
            }

            // The first span's offsets stay valid because the parsed text was appended from
            // position 0. For example, with spans at 6..10 and 12..15, only 6..10 becomes 18dp
            // W700.
            addStyle(
                style = SpanStyle(
                    fontSize = 18.dp.toSp(),
                    fontWeight = FontWeight.W700
                ),
                start = spanStyles.first().start,
                end = spanStyles.first().end
            )
        }
    }
    // A failed build leaves the plain parsed text.
    resultAnnotatedString = totalClause.getOrNull() ?: resultAnnotatedString
    return resultAnnotatedString
}
