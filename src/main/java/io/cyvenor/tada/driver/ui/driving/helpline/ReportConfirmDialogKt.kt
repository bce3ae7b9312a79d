/*
 * Shows a confirmation dialog for filing a report, with its confirm button locked behind a dimmed,
 * filling shield until a countdown ends. ReportConfirmDialog owns the countdown. A LaunchedEffect
 * lowers remainingSeconds once a second, and animateFloatAsState spreads a single 0-to-1 jump of
 * progress over the same number of seconds, so the shield's fill and the count end together.
 * ReportShield takes the derived isFinished flag, the animated fraction and the remaining count,
 * and draws nothing once time is up. Cancel, dismiss and confirm all reach the actionHandler as
 * HelpLineEvent values.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.ColorPalette
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import app.compose.util.toSp
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.delay
import app.mvi.ActionHandler
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * seconds sets both the countdown length and the fill duration. With seconds = 5 the tween lasts
 * 5000 ms and the loop runs five times. With seconds = 0 the loop never runs, isFinished is true
 * on first composition and the confirm button is enabled at once.
 */
@Composable
fun ReportConfirmDialog(
    seconds: Int = 5,
    actionHandler: ActionHandler = ActionHandler,
) {
    // remember keeps the count across recompositions and reads seconds only once, so a later
    // change to the seconds argument does not restart the countdown.
    val remainingSeconds = remember { mutableIntStateOf(seconds) }
    // Starts at 0 so that the effect's later assignment of 1 gives animateFloatAsState a change to
    // animate.
    val progress = remember { mutableFloatStateOf(0f) }

    // This is recomputed on every recomposition, and reading intValue here makes the button and
    // shield update when the count reaches 0.
    val isFinished = (remainingSeconds.intValue <= 0)

    // Keyed on Unit, the effect runs once while the dialog is in composition and is cancelled when
    // it leaves, which stops the loop.
    LaunchedEffect(Unit) {
        // Setting the target once starts one continuous linear animation instead of a step each
        // second.
        progress.floatValue = 1f

        // For example, with seconds = 3 the count reads 2, 1 and then 0 after about 1000, 2000 and
        // 3000 ms, and then the loop exits.
        while (remainingSeconds.intValue > 0) {
            delay(1000L)
            remainingSeconds.intValue -= 1
        }
    }

    // The duration 1000 * seconds matches the loop's total delay, so with seconds = 3 the fill
    // reaches 1 at about 3000 ms. The tween and the delays keep separate time, so the two can end
    // slightly apart.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.floatValue,
        animationSpec = tween(durationMillis = 1000 * seconds, easing = LinearEasing),
        label = "animated progress"
    )

    // The list order sets the numbering, so text_1 is shown as 1 and text_2 as 2.
    val reportConfirmTexts = listOf(
        stringResource(R.string.report_confirm_text_1),
        stringResource(R.string.report_confirm_text_2)
    )

    // Tapping outside the dialog or pressing back sends the same cancel event as the Cancel
    // button. Turning off the platform default width lets the Surface span the screen, less its 16
    // dp side padding.
    Dialog(
        onDismissRequest = {
            actionHandler(HelpLineEvent.OnReportConfirmCancelClicked)
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(6.dp),
            color = Color.White
        ) {
            Box(
                modifier = Modifier.padding(top = 40.dp, bottom = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(id = R.string.report_confirm_title),
                            style = tadaTextStyle.title1.bold.copy(
                                fontWeight = FontWeight.W800,
                                fontSize = 28.dp.toSp()
                            )
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // Text
                        Text(
                            text = stringResource(R.string.report_confirm_description),
                            style = tadaTextStyle.paragraph2.regular,
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // NumberedTextList
                        NumberedTextList(
                            modifier = Modifier.padding(start = 8.dp),
                            items = reportConfirmTexts,
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = stringResource(R.string.report_confirm_description2),
                            style = tadaTextStyle.paragraph2.regular,
                        )
                    }

                    Spacer(modifier = Modifier.height(32.dp))

                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 13.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // Both this button and the right-hand Box take weight 1f, so they split
                        // the row's width equally around the 8 dp spacer.
                        MvlButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(id = R.string.common_cancel),
                            size = TextSize.Large,
                            variant = ButtonVariant.Secondary,
                            onClick = {
                                actionHandler(HelpLineEvent.OnReportConfirmCancelClicked)
                            }
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // A fixed 54 dp box stacks the confirm button and the shield. Box draws
                        // later children on top, so ReportShield covers the button until it stops
                        // drawing.
                        Box(
                            modifier = Modifier.weight(1f).height(54.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // enabled follows isFinished. The 4 and 3 dp padding insets the button
                            // inside the box that the shield fills.
                            MvlButton(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 3.dp),
                                text = stringResource(id = R.string.report_confirm_reported),
                                size = TextSize.Large,
                                variant = ButtonVariant.Primary,
                                enabled = isFinished,
                                onClick = {
                                    actionHandler(HelpLineEvent.OnReportConfirmClicked)
                                }
                            )

                            // The current count is passed on each recomposition, so the shield's
                            // label changes once per second.
                            ReportShield(isFinished, animatedProgress, remainingSeconds.intValue)
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun ReportShield(
    isFinished: Boolean, animatedProgress: Float, remainingSeconds: Int
) {
    // Once isFinished is true this draws nothing, which reveals the now-enabled button underneath.
    if (isFinished.not()) {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(
                    color = ColorPalette.blackOpacity50,
                    shape = RoundedCornerShape(6.dp),
                ),
            contentAlignment = Alignment.Center
        ) {
            // The width fraction follows animatedProgress. At 0.4 the darker layer covers the left
            // 40% of the shield and grows to the right until it fills it at 1.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxHeight()
                    .fillMaxWidth(animatedProgress)
                    .background(
                        color = ColorPalette.blackOpacity60,
                        shape = RoundedCornerShape(6.dp)
                    )
            )

            // For example, remainingSeconds = 3 gives "3s", which is passed into the formatted
            // wait message.
            val secondsText = "${remainingSeconds}s"
            val template = stringResource(id = R.string.report_confirm_wait, secondsText)
            // The bold range is the first place secondsText appears in the formatted message. If
            // it starts at index 10, "3s" covers 10 until 12.
            val secondsStartIndex = template.indexOf(secondsText)
            val secondsEndIndex = secondsStartIndex + secondsText.length

            // The whole message is set at W500 first, and then the added W700 span overrides the
            // weight over the seconds only.
            val textValue = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.W500
                    )
                ) {
                    append(template)
                }

                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.W700,
                    ),
                    start = secondsStartIndex,
                    end = secondsEndIndex
                )
            }


            Text(
                text = textValue,
                style = tadaTextStyle.label3.regular.copy(
                    color = ColorPalette.white,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}

/**
 * Draws one line as a red bold number with a period, then the item text. Top alignment keeps the
 * number level with the first line when the text wraps.
 */
@Composable
private fun NumberedText(index: Int, text: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "$index.",
            color = ColorPalette.solidRed,
            style = tadaTextStyle.label2.bold,
        )
        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = text,
            color = ColorPalette.solidRed,
            style = tadaTextStyle.label2.bold,
        )
    }
}

@Composable
internal fun NumberedTextList(modifier: Modifier = Modifier, items: List<String>) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Adding 1 to the index numbers the items from 1. An empty list leaves the Column empty.
        items.forEachIndexed { index, text ->
            NumberedText(index + 1, text)
        }
    }
}
