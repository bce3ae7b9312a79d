/*
 * Renders a net earnings section from one NetEarningContentState. The top is a card: a green
 * gradient area shows a label, a tooltip icon and the amount with its currency, and below that a
 * white strip holds a row of tier chips. The contribution details follow the card. State only
 * flows down from the caller, and the only event sent back is a tap on the icon. Chip widths are
 * worked out from the screen width, and each chip's label comes from the TierInfoState extension
 * at the end of the file.
 */
package balance.mycpf.component

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.R
import app.balance.FareText
import app.compose.util.toSp
import app.cpf.netearning.NetEarningContentState
import app.cpf.netearning.TierInfoState
import app.theme.ColorPalette
import theme.getBold
import theme.getMedium
import theme.tadaTextStyle

/**
 * Puts the card above the contribution details with a 10dp gap. Only the card receives the tooltip
 * callback. The details read the tier info, the three contribution totals and the opt-in status
 * from the same state object.
 */
@Composable
fun NetEarningContent(
    netEarningContentState: NetEarningContentState,
    onNetEarningsTooltipClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NetEarningCard(netEarningContentState, onNetEarningsTooltipClick)
            Spacer(modifier = Modifier.height(10.dp))
            ContributionDetailResult(
                modifier = Modifier.padding(horizontal = 13.5.dp),
                tierInfo = netEarningContentState.tierInfo,
                totalCpfContribution = netEarningContentState.totalCpfContribution,
                driverTotalCpfContribution = netEarningContentState.driverTotalCpfContribution,
                tadaTotalCpfContribution = netEarningContentState.tadaTotalCpfContribution,
                optInStatus = netEarningContentState.optInStatus,
            )
        }
    }
}


/**
 * Stacks two layers in one Box: a 164dp gradient column inset 16dp from the top and sides, and a
 * section aligned to the Box's bottom edge. The Box takes its taller child's height, 16 + 164 =
 * 180dp. The bottom section therefore covers the lower part of the gradient, including its rounded
 * bottom corners. It also spans the full width, without the 16dp side inset.
 */
@Composable
fun NetEarningCard(
    netEarningContentState: NetEarningContentState,
    onNetEarningsTooltipClick: () -> Unit
) {

    Box(contentAlignment = Alignment.TopStart) {

        // The first padding lies outside the gradient and acts as a margin. The padding after
        // background insets the content inside the gradient. There is no bottom padding because
        // the bottom section covers that edge.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(164.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF0C8861),
                            Color(0xFF29B98B),
                            Color(0xFF3BCFA0)
                        )
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 18.dp, top = 24.dp, end = 18.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Row 1: Net Earnings + Info Icon
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.cpf_my_net_earnings),
                    color = ColorPalette.white,
                    style = getMedium(tadaTextStyle.label3).copy(
                        fontSize = 14.dp.toSp(),
                        fontWeight = FontWeight.W500,
                        lineHeight = 16.dp.toSp()
                    )
                )

                // Remembered so that the same source survives recomposition and the ripple keeps
                // its press state.
                val interactionSource = remember { MutableInteractionSource() }
                // The 4dp padding comes before size, so the image takes 28dp of layout, but only
                // the inner 20dp is clickable. The bounded 8dp ripple stays within that area.
                Image(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = "tooltip button",
                    modifier = Modifier
                        .padding(4.dp)
                        .size(20.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(bounded = true, radius = 8.dp),
                            onClick = {
                                onNetEarningsTooltipClick()
                            }
                        ),
                    colorFilter = ColorFilter.tint(ColorPalette.white)
                )

            }

            // The headline figure is totalNetEarningAppliedFedr. The amount and the currency are
            // styled separately: 24 bold for the amount and 14 medium for the currency.
            FareText(
                modifier = Modifier.fillMaxWidth(),
                amount = netEarningContentState.totalNetEarningAppliedFedr,
                amountTextStyle = getBold(tadaTextStyle.title1).copy(
                    fontSize = 24.dp.toSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 32.dp.toSp()
                ),
                amountColor = ColorPalette.white,
                currency = netEarningContentState.currency,
                currencyTextStyle = getMedium(tadaTextStyle.label3).copy(
                    fontSize = 14.dp.toSp(),
                    fontWeight = FontWeight.W500,
                    lineHeight = 16.dp.toSp()
                ),
                currencyColor = ColorPalette.white
            )
        }

        // ---------- BOTTOM SECTION ----------
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Divider
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 3.dp,
                color = ColorPalette.white
            )

            // The empty white Row sets a fixed 66dp white strip, and the Column drawn after it
            // sits on top. The content matches that height: 10dp column padding, 3dp row padding
            // and a chip with a 20 line height plus 10dp vertical padding give 10 + 3 + 40 + 3 +
            // 10 = 66.
            Box(contentAlignment = Alignment.TopStart) {
                //  Background
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(66.dp)
                        .background(ColorPalette.white),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) { }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Tier row
                    val tiers = netEarningContentState.tierInfo.tiers
                    // Read during composition, so a change in screen width, such as rotation,
                    // recomposes this block and recomputes every chip width. The sizing assumes
                    // the card spans the full screen width.
                    val configuration = LocalConfiguration.current

                    val gap = 2.dp
                    // The gaps sit between all row children, chips and dividers alike, so there is
                    // one fewer gap than there are children. Each divider also takes its own width.
                    // With no tiers, the Dp division is a float division and does not throw, and
                    // no chip reads itemWidth.
                    val currentTierIndex = netEarningContentState.tierInfo.currentTier
                    // This must count exactly the indices that pass the divider test in the chip
                    // loop, or the gaps computed here will differ from those laid out. With 4
                    // tiers and currentTier 1, indices 0 (before active), 1 (active) and 3 (last)
                    // are excluded, so only index 2 draws a divider. With currentTier -1, no chip
                    // is active and indices 0, 1 and 2 each draw one.
                    val dividerCount = tiers.indices.count {
                        it != tiers.lastIndex && it != currentTierIndex && it != currentTierIndex - 1
                    }
                    // With 4 tiers and one divider there are 5 children and so 4 gaps: (4 - 1 + 1)
                    // * 2 + 1 * 0.5 = 8.5dp. On a 360dp screen that leaves 360 - 52 - 8.5 =
                    // 299.5dp, or 74.875dp per chip.
                    val totalGapWidth = (tiers.size - 1 + dividerCount) * gap + dividerCount * 0.5.dp
                    // The 26dp per side is the bottom Column's 10dp padding plus the tier row's
                    // 13.5dp padding plus its 2.5dp inner padding. Before dividers are counted, a
                    // 360dp screen with 4 tiers gives 360 - 52 - 6 = 302dp, so 75.5dp per chip.
                    val availableWidth = configuration.screenWidthDp.dp - (26.dp * 2) - totalGapWidth

                    // Split equally
                    val itemWidth = availableWidth / tiers.size

                    // Modifier order matters here. drawBehind and background come after the 13.5dp
                    // padding, so the shadow and the white rounded fill share the same inset
                    // bounds. The 3dp and 2.5dp inner padding comes after them, so the chips sit
                    // inside the fill. spacedBy puts the 2dp gap between every child, chips and
                    // dividers alike.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 13.5.dp)
                            .drawBehind {
                                // Blurred shadow with rounded bottom corners behind the tier row
                                val canvas = drawContext.canvas
                                // A new Paint is made on every draw and converted to the platform
                                // paint, because the blur mask filter is set on the framework
                                // paint.
                                val paint = Paint()
                                val frameworkPaint = paint.asFrameworkPaint()

                                // Serves both to push the path 12dp past each edge of the row and
                                // as the blur radius, which softens the edge further outward.
                                val blurRadius = 12.dp.toPx()

                                // Bounds extended by the blur radius; the top edge uses the same offset as the left
                                val left = 0f - blurRadius
                                val right = size.width + blurRadius
                                val bottom = size.height + blurRadius

                                frameworkPaint.apply {
                                    color = Color(0xFFA3D9C5).toArgb()
                                    // NORMAL blurs on both sides of the path edge. The white
                                    // background drawn afterwards covers the row's own area, so
                                    // mostly the blur outside it shows.
                                    maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
                                }

                                val cornerRadius = 12.dp.toPx()
                                val cornerDiameter = 2 * cornerRadius
                                // Traces clockwise from the top-left point. It draws a square top
                                // edge, then the right side down to 12dp above the bottom, a
                                // quarter arc into the bottom edge, the bottom edge, and a quarter
                                // arc up to the left side. Only the bottom corners are rounded.
                                val path = Path().apply {
                                    moveTo(left, left)
                                    lineTo(right, left)
                                    lineTo(right, bottom - cornerRadius)
                                    // Angles are in degrees from the positive x axis and grow
                                    // clockwise on screen, so 0 to 90 runs from the right side
                                    // down to the bottom edge. The arc starts at the current
                                    // point, so forceMoveTo false adds no extra segment.
                                    arcTo(
                                        Rect(right - cornerDiameter, bottom - cornerDiameter, right, bottom),
                                        0f,
                                        90f,
                                        false
                                    )
                                    lineTo(cornerRadius + left, bottom)
                                    // Starts at 90, the bottom of this corner's oval, and sweeps
                                    // to 180, ending at (left, bottom - cornerRadius).
                                    arcTo(
                                        Rect(left, bottom - cornerDiameter, cornerDiameter + left, bottom),
                                        90f,
                                        90f,
                                        false
                                    )
                                    lineTo(left, left)
                                    close()
                                }

                                // Drawn before the background and content, so the shadow appears
                                // behind the white fill.
                                canvas.drawPath(path, paint)
                            }
                            .background(
                                color = ColorPalette.white,
                                shape = RoundedCornerShape(8.dp),
                            )
                            .padding(vertical = 3.dp, horizontal = 2.5.dp),
                        horizontalArrangement = Arrangement.spacedBy(
                            gap,
                            Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val currentTier = netEarningContentState.tierInfo.currentTier
                        // Each tier adds a chip and, when the divider test passes, a divider after
                        // it; these children are what the gap arithmetic counts. Every chip gets
                        // the same fixed itemWidth, so a long label wraps within that width rather
                        // than widening the chip.
                        tiers.forEachIndexed { index, tier ->
                            val isActive = index == currentTier
                            val isLast = index == tiers.lastIndex
                            val isBeforeActive = index == currentTier - 1

                            // Chip
                            Text(
                                text = tier.toDisplayString(),
                                modifier = Modifier
                                    .width(itemWidth)
                                    .background(
                                        color = if (isActive) Color(0xFF0B7C58) else ColorPalette.white,
                                        shape = RoundedCornerShape(6.dp)
                                    )
                                    .padding(vertical = 10.dp),
                                color = if (isActive) ColorPalette.white else Color(0xFF136148),
                                textAlign = TextAlign.Center,
                                style = getMedium(tadaTextStyle.label3).copy(
                                    fontSize = 12.dp.toSp(),
                                    fontWeight = FontWeight.W500,
                                    lineHeight = 20.dp.toSp()

                                )
                            )

                            // Divider (skipped for the last, the active and the one before the active tier)
                            if (!isLast && !isActive && !isBeforeActive) {
                                // At 14dp tall it is shorter than the roughly 40dp chips, so the
                                // centered row shows it as a short tick between inactive chips.
                                VerticalDivider(
                                    modifier = Modifier.height(14.dp),
                                    thickness = 0.5.dp,
                                    color = Color(0xFF0B7C58)
                                )
                            }
                        }
                    }

                }
            }
        }



    }
}

@Composable
fun TierInfoState.toDisplayString(): String {
    return if (isLastTier) {
        "NE " + "> " + lowerBoundNetEarning
    } else {
        "NE " + "≤ " + upperBoundNetEarning
    }
}
