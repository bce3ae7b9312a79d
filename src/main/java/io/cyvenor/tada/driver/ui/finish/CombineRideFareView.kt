/*
 * Renders a combined ride fare card: a main fare box on a dark blue panel, then one indented
 * sub-fare box per list entry, joined by white connector lines like a tree. CombineRideFareView
 * picks the header string resource through getHkRideFareTextRes and styles it with
 * getRideFareAnnotatedString. It gets each entry's label from getFareLabelText, then draws every
 * box through the shared FareView. Each label helper falls back instead of failing: to the item's
 * display name, or to the parsed HTML text without extra styling.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DriverFareDisplayKey
import io.cyvenor.tada.driver.model.response.DriverTotalFareDisplayItem
import io.cyvenor.tada.driver.model.response.getHkRideFareTextRes
import app.theme.ColorPalette
import theme.tadaTextStyle
import theme.regular
import theme.bold
import app.models.Currency
import app.receipt.getFormattedFare
import app.compose.util.toSp

@Composable
fun CombineRideFareView(
    currency: Currency,
    rideFareItem: DriverTotalFareDisplayItem,
    list: List<DriverTotalFareDisplayItem>?,
) {
    // remember has no keys, so the resource id is worked out on first composition only and is not
    // recomputed if list changes later.
    val textRes = remember { getHkRideFareTextRes(list) }
    val rideFareText = getRideFareAnnotatedString(textRes)
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 16.dp)
            .fillMaxWidth()
            .background(color = Color(0xFF0C3E90), shape = RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FareView(
            currency = currency,
            item = rideFareItem,
            label = rideFareText,
        )
        // A null list shows only the main fare. An empty list does the same, because
        // forEachIndexed has nothing to iterate.
        if(list != null) {
            list.forEachIndexed { index, item ->
                val label = getFareLabelText(item)
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp)
                    ,
                    contentAlignment = Alignment.TopStart
                ) {
                    // The last entry's vertical line stops at the branch instead of filling the row
                    if (index == list.lastIndex) {
                        // 24 dp is about where the branch sits (16 dp spacer plus 7.5 dp top
                        // padding, so 23.5 dp). The trunk therefore ends at the last branch and
                        // does not run below it.
                        VerticalDivider(
                            modifier = Modifier
                                .height(24.dp),
                            thickness = 1.5.dp,
                            color = ColorPalette.white
                        )
                    } else {
                        // matchParentSize stretches the line over the whole Box height, so it
                        // meets the line of the next entry and the trunk looks continuous.
                        VerticalDivider(
                            modifier = Modifier
                                .matchParentSize(),
                            thickness = 1.5.dp,
                            color = ColorPalette.white
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(Modifier.height(16.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The 7.5 dp top padding plus the 16 dp spacer above places this 14 dp
                            // branch at 23.5 dp. That lines it up with the end of the last entry's
                            // shorter vertical line.
                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(top = 7.5.dp)
                                    .width(14.dp),
                                thickness = 1.5.dp,
                                color = ColorPalette.white
                            )
                            Spacer(Modifier.width(7.dp))
                            // weight(1f) gives the box the row width left after the 14 dp branch
                            // and the 7 dp gap.
                            FareView(
                                modifier = Modifier.weight(1f),
                                currency = currency,
                                item = item,
                                label = AnnotatedString(label),
                                isHighlighted = true,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun FareView(
    modifier: Modifier = Modifier,
    currency: Currency,
    item: DriverTotalFareDisplayItem,
    label: AnnotatedString,
    isHighlighted: Boolean = false,
) {
    // Highlighted boxes are the sub-fares: 1 dp gray border, 12 dp horizontal padding and a
    // regular label. The main fare uses a 1.5 dp white border, 16 dp padding and a bold label.
    val borderWidth = if (isHighlighted) 1.dp else 1.5.dp
    val borderColor = if (isHighlighted) ColorPalette.gray300 else ColorPalette.white
    val horizontalPadding = if (isHighlighted) 12.dp else 16.dp
    val labelStyle = if (isHighlighted) {
        tadaTextStyle.label3.regular
    } else {
        tadaTextStyle.label3.bold
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            style = labelStyle,
            color = ColorPalette.white,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.gray100, RoundedCornerShape(6.dp))
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(
                    horizontal = horizontalPadding,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the amount take the free space, which pushes the currency code to
            // the right edge.
            Text(
                text = item.fare.getFormattedFare(currency),
                modifier = Modifier.weight(1f),
                style = tadaTextStyle.paragraph2.regular,
                color = ColorPalette.gray400,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = currency.code,
                style = tadaTextStyle.label2.bold,
                color = ColorPalette.gray400,
            )
        }
    }
}

@Composable
private fun getFareLabelText(item: DriverTotalFareDisplayItem): String {
    // The result is null if any lookup throws, or if displayKey or its translationKeyRes is null.
    // In every one of these cases the label falls back to item.displayName.
    return runCatching {
        // TollFeeHk always uses this fixed string rather than its own translationKeyRes.
        val text = if (item.displayKey == DriverFareDisplayKey.TollFeeHk) {
            stringResource(R.string.hk_place_subtitle_fee)
        } else {
            item.displayKey?.translationKeyRes?.let { stringResource(it) }
        }
        text
    }.getOrNull() ?: item.displayName
}

@Composable
private fun getRideFareAnnotatedString(rideFareRes: Int): AnnotatedString {
    // The HTML is parsed outside runCatching, so the getOrDefault fallback always has a value to
    // return.
    val rideFareText = AnnotatedString.fromHtml(stringResource(rideFareRes))
    return runCatching {
        if (rideFareText.spanStyles.isNotEmpty()) {
            // Base text in a smaller regular style, the first HTML span emphasized
            buildAnnotatedString {
                // The appended text keeps its own HTML spans. This outer style sets 12 sp weight
                // 400 wherever those spans leave size and weight unset.
                withStyle(SpanStyle(fontSize = 12.dp.toSp(), fontWeight = FontWeight.W400)) {
                    append(rideFareText)
                }
                // Only the first span's range is enlarged. For example, "<b>Total</b> fare" gives
                // "Total" at 14 sp weight 700 and " fare" at 12 sp weight 400.
                addStyle(
                    SpanStyle(fontSize = 14.dp.toSp(), fontWeight = FontWeight.W700),
                    rideFareText.spanStyles.first().start,
                    rideFareText.spanStyles.first().end
                )
            }
        } else {
            // Text with no markup spans is returned exactly as parsed.
            rideFareText
        }
    }.getOrDefault(rideFareText)
}
