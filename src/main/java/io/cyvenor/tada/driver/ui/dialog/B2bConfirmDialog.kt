/*
 * Shows a full-screen modal that asks the driver to confirm a destination address, optionally with
 * a fare and a total distance, and calls onConfirm from its bottom button. Two private flags split
 * the dialog into a gray scrim and a white sheet. A LaunchedEffect keyed on isVisible sets these
 * flags with delays, so the two layers enter and leave at different moments. The sheet hangs from
 * the top of the scrim and stacks a title, an address box, an optional fare and distance row, and
 * the confirm button. A preview renders it with sample values.
 */
package io.cyvenor.tada.driver.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.designsystem.component.MvlButton
import app.designsystem.component.ScrimStyle
import app.designsystem.component.TextSize
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.delay
import theme.getBold
import theme.getRegular
import theme.getTadaTextStyle

/**
 * Nothing inside this composable ever sets isVisible, so closing the dialog after onConfirm
 * depends on the caller passing isVisible = false.
 */
@Composable
fun B2bConfirmDialog(
    isVisible: Boolean,
    address: String,
    addressDetail: String,
    currency: String,
    showFare: Boolean,
    fare: String,
    totalDistance: String,
    configuration: RegionConfiguration?,
    onConfirm: () -> Unit,
) {
    // show decides whether the scrim exists in the composition at all. It starts false, so even a
    // first composition with isVisible true draws nothing until the effect runs.
    var show by remember { mutableStateOf(false) }
    // showSheet drives the sheet's AnimatedVisibility. It is kept apart from show so the sheet can
    // play its exit animation while the scrim is still composed.
    var showSheet by remember { mutableStateOf(false) }
    // Remembered once and paired with a null indication below, so taps on the scrim produce no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Scrim appears before the sheet slides in; on hide the sheet leaves first.
    LaunchedEffect(key1 = isVisible) {
        // Hiding: the sheet's exit starts at once, and the scrim is removed 250 ms later. If show
        // dropped first, the AnimatedVisibility would vanish with the Box and no exit would be
        // seen. A new isVisible value during the delay restarts the effect and cancels the pending
        // step.
        if (!isVisible) {
            showSheet = false
            delay(250)
            show = false
        } else {
            // Showing: at 0 ms the scrim appears, and at 500 ms the sheet starts its spring entry.
            show = true
            delay(500)
            showSheet = true
        }
    }

    // When show is false nothing is emitted, so the dialog neither takes space nor blocks touches.
    if (show)
        // The clickable with an empty onClick consumes taps on the scrim. Touches do not reach
        // content underneath, and tapping outside the sheet does not dismiss it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = ScrimStyle.Gray.colorRes))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Entry uses a medium-bouncy, low-stiffness spring, so the sheet overshoots slightly
            // before settling. Exit uses the default slide and fade specs.
            AnimatedVisibility(
                visible = showSheet,
                enter =
                    slideInVertically(
                        animationSpec =
                            spring(
                                Spring.DampingRatioMediumBouncy,
                                Spring.StiffnessLow,
                            ),
                    ) + fadeIn(),
                exit = slideOutVertically() + fadeOut(),
            ) {
                // Only the bottom two corners are rounded, because the sheet is aligned to the
                // scrim's top edge and its upper side touches the screen top.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp),
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 60.dp, start = 32.dp, end = 32.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The explicit fontWeight 800 overrides the weight carried by the bold
                        // title style.
                        Text(
                            text = stringResource(id = R.string.driver_confirm_b2b_destination),
                            fontWeight = FontWeight(800),
                            style = getTadaTextStyle().title1.getBold(),
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // The background comes before padding in the modifier chain, so the 16 dp
                        // padding lies inside the tinted rounded area.
                        Column(
                            modifier =
                                Modifier
                                    .background(
                                        color = colorResource(id = R.color.b2b_route_background),
                                        shape = RoundedCornerShape(6.dp),
                                    )
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The address is capped at two lines. The explicit fontSize takes
                            // precedence over the label1 style's size.
                            Text(
                                text = address,
                                fontSize = 18.dp.toSp(),
                                maxLines = 2,
                                style = getTadaTextStyle().label1.getBold(),
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // No maxLines is set here, so a long addressDetail wraps without limit
                            // and pushes the rest of the sheet down.
                            Text(
                                text = addressDetail,
                                style = getTadaTextStyle().label2.getRegular(),
                            )
                        }
                        // When showFare is false, currency, fare, totalDistance and configuration
                        // are not read at all.
                        if (showFare) {
                            Spacer(modifier = Modifier.height(24.dp))
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // Both columns use weight(1f), so the row is split evenly. The
                                // fare column aligns to the start and the distance column aligns
                                // to the end.
                                Column(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // Only RegionConfiguration.SINGAPORE picks the first label.
                                    // Every other value, including a null configuration, gets the
                                    // second resource.
                                    Text(
                                        text =
                                            if (configuration
                                                    == RegionConfiguration.SINGAPORE
                                            ) {
                                                stringResource(id = R.string.format_gojek_total_fare)
                                            } else {
                                                stringResource(id = R.string.driver_appbar_gojek_total_fare)
                                            },
                                        color = colorResource(id = R.color.blue_gray_500),
                                        style = getTadaTextStyle().label3.getRegular(),
                                    )

                                    Spacer(modifier = Modifier.height(8.dp))
                                    // currency and fare are appended as given, with no formatting
                                    // or checks. For example, "SGD" and "11.00" render as "SGD
                                    // 11.00", with the currency at weight 400 and the amount at
                                    // 800.
                                    Text(
                                        text =
                                            buildAnnotatedString {
                                                withStyle(style = SpanStyle(fontWeight = FontWeight(400))) {
                                                    append(currency)
                                                }
                                                append(" ")
                                                withStyle(style = SpanStyle(fontWeight = FontWeight(800))) {
                                                    append(fare)
                                                }
                                            },
                                        style = getTadaTextStyle().title2.getRegular(),
                                    )
                                }

                                Column(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.End,
                                ) {
                                    // The explicit 14 dp size and weight 400 override the label3
                                    // style's own values, unlike the fare label beside it.
                                    Text(
                                        text = stringResource(id = R.string.driver_confirm_total_distance),
                                        fontSize = 14.dp.toSp(),
                                        fontWeight = FontWeight(400),
                                        color = colorResource(id = R.color.blue_gray_500),
                                        style = getTadaTextStyle().label3.getRegular(),
                                    )

                                    Spacer(modifier = Modifier.height(8.dp))
                                    // The number comes first at weight 800, then a space, then the
                                    // unit string resource at weight 400. For example,
                                    // totalDistance "4.1" gives 4.1 in bold followed by the
                                    // lighter unit.
                                    Text(
                                        text =
                                            buildAnnotatedString {
                                                withStyle(style = SpanStyle(fontWeight = FontWeight(800))) {
                                                    append(totalDistance)
                                                }
                                                append(" ")
                                                withStyle(style = SpanStyle(fontWeight = FontWeight(400))) {
                                                    append(stringResource(id = R.string.driver_km))
                                                }
                                            },
                                        style = getTadaTextStyle().title2.getRegular(),
                                    )
                                }
                            }
                        }
                    }

                    // The button sits outside the padded content column, so it takes its own
                    // 16/24/16/16 dp padding. It forwards clicks straight to onConfirm and does
                    // not hide the dialog.
                    MvlButton(
                        modifier =
                            Modifier
                                .padding(16.dp, 24.dp, 16.dp, 16.dp),
                        text = stringResource(id = R.string.driver_confirm_b2b_destination_yes),
                        size = TextSize.ExtraLarge,
                        onClick = onConfirm,
                    )
                }
            }
        }
}

@Preview
@Composable
fun B2bConfirmDialogPreview() {
    // isVisible is true here, but show and showSheet start false. The sheet therefore appears only
    // after the effect's 500 ms delay has run.
    B2bConfirmDialog(
        isVisible = true,
        address = "Marina Bay Sands",
        addressDetail = "3517 W. Gray St. Utica, Pennsylvania 57867",
        currency = "SGD",
        showFare = true,
        fare = "11.00",
        totalDistance = "4.1",
        configuration = RegionConfiguration.SINGAPORE,
        onConfirm = {},
    )
}
