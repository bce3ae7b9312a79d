/*
 * Shows a warning dialog that asks the driver to confirm or cancel ending a trip that was flagged
 * with a FailureReason, and shows a fare in its texts. PreFraudsCheckDialog composes the dialog
 * only while the UI state is visible and carries a reason. PreFraudsCheckDialogContent picks the
 * title and warning strings by reason, bolds the price inside the warning, and lays out a white
 * card with cancel and confirm buttons. ButtonWaitingShield covers the confirm button with a
 * counting-down overlay, then calls back through onWaitingShieldDismiss. The composables hold no
 * state except the countdown; every click and dismiss goes to caller-supplied lambdas.
 */
package io.cyvenor.tada.driver.ui.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import app.theme.ColorPalette
import io.cyvenor.tada.driver.ui.driving.PreFraudsCheckUiState
import kotlinx.coroutines.delay
import theme.bold
import theme.regular
import theme.tadaTextStyle
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import usecase.FailureReason
import usecase.FailureReason.COMPLETE_WITHOUT_PICK_UP
import usecase.FailureReason.DROP_OFF_MISMATCH_WITH_DEST
import usecase.FailureReason.TOO_EARLY_FINISHED

@Composable
fun PreFraudsCheckDialog(
    uiState: PreFraudsCheckUiState,
    onClickPositive: () -> Unit,
    onClickNegative: () -> Unit,
    onDialogDismiss: () -> Unit,
    onWaitingShieldDismiss: () -> Unit
) {
    // Both checks are needed: rideFraud is passed on as the non-null reason. Because a Compose
    // Dialog is shown only while it is composed, setting isVisible to false removes the dialog.
    if (uiState.isVisible && uiState.rideFraud != null) {
        PreFraudsCheckDialogContent(
            uiState.price,
            uiState.rideFraud,
            uiState.confirmButtonEnabled,
            onClickPositive,
            onClickNegative,
            onDialogDismiss,
            onWaitingShieldDismiss
        )
    }
}

// Counts down over the button and calls onFinished once the time is up.
@Composable
private fun ButtonWaitingShield(
    totalDuration: Duration = 5.seconds,
    progressDuration: Duration = 1.seconds,
    unit: String, // word shown after the remaining count
    onFinished: () -> Unit,
) {
    // With the default five seconds this starts at 5. It is remembered without keys, so a
    // different totalDuration passed after the first composition is ignored.
    var remainingSeconds by remember { mutableIntStateOf(totalDuration.toInt(DurationUnit.SECONDS)) }
    // Progress starts at 0 and is set to 1 on the first effect run, so animateFloatAsState runs
    // one linear animation from 0 to 1 over the whole totalDuration. The shield's darker bar
    // therefore grows to full width in 5000 ms by default.
    var progress by remember { mutableFloatStateOf(0f) }

    // This is read from state on each recomposition, so it becomes true in the composition after
    // the count first reaches zero or below.
    val isFinished = remainingSeconds <= 0

    //시작
    LaunchedEffect(remainingSeconds) {
        progress = 1f
        // When restarted with a count at or below zero there is nothing left to count, so no more
        // delays are scheduled.
        if (remainingSeconds <= 0) return@LaunchedEffect

        delay(progressDuration)
        while (true) {
            // Steps are whole seconds taken from progressDuration. With the default of one second,
            // each pass subtracts 1.
            remainingSeconds -= progressDuration.toInt(DurationUnit.SECONDS)

            if (remainingSeconds <= 0) return@LaunchedEffect

            delay(progressDuration)
        }
    }

    //진행
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = totalDuration.toInt(DurationUnit.MILLISECONDS),
            easing = LinearEasing
        ),
        label = "animated progress"
    )

    //완료
    if (isFinished) {
        // Once the count is done the shield draws nothing, which uncovers the confirm button, and
        // the caller is told through onFinished.
        onFinished()
        return
    }

    // For example, with 4 left and the unit "seconds" this is "4 seconds". It is inserted as the
    // format argument of the call-to-action string.
    val secUnit = "$remainingSeconds $unit"
    val borderString = stringResource(
        id = R.string.mvl_driver_popup_trip_canceled_cta_text,
        secUnit
    )

    val annotatedString = buildAnnotatedString {
        pushStyle(SpanStyle(fontWeight = FontWeight.W500))
        append(borderString)
        pop()

        // The count text is found again inside the formatted string so that only that span is set
        // to W700 over the W500 base weight.
        val pos = borderString.indexOf(secUnit)
        addStyle(SpanStyle(fontWeight = FontWeight.W700), pos, pos + secUnit.length)
    }

    // The outer box fills the 52 dp slot given by the caller with a half-transparent black. The
    // inner box is anchored at the start and is as wide as the animated fraction, drawn in a
    // darker tint, so it acts as a filling progress bar behind the centered text.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.blackOpacity50, RoundedCornerShape(size = 6.dp)),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxHeight()
                .fillMaxWidth(animatedProgress)
                .background(ColorPalette.blackOpacity60, RoundedCornerShape(size = 6.dp))
        )
        Text(
            text = annotatedString,
            style = tadaTextStyle.label3
                .regular
                .copy(color = ColorPalette.white, textAlign = TextAlign.Center)
        )
    }

}

@Composable
private fun PreFraudsCheckDialogContent(
    price: String,
    reason: FailureReason,
    confirmButtonEnabled: Boolean,
    onClickPositive: () -> Unit,
    onClickNegative: () -> Unit,
    onDialogDismiss: () -> Unit,
    onWaitingShieldDismiss: () -> Unit
) {
    // Both TOO_EARLY_FINISHED and COMPLETE_WITHOUT_PICK_UP use the same too-early title. The when
    // has no else, so it must cover every FailureReason, and a new entry will not compile until it
    // is handled here and in the warning below.
    val title = stringResource(
        id = when (reason) {
            TOO_EARLY_FINISHED -> R.string.mvl_driver_preventive_fraud_too_early_title
            COMPLETE_WITHOUT_PICK_UP -> R.string.mvl_driver_preventive_fraud_too_early_title
            DROP_OFF_MISMATCH_WITH_DEST -> R.string.mvl_driver_preventive_duplicate_charge_title
        }
    )

    // The description is the same for every reason; only the price argument changes it.
    val description = stringResource(
        id = R.string.mvl_driver_preventive_fraud_description,
        price
    )

    // The warning string takes the price as its argument, so the formatted text can contain the
    // price that warningText bolds below.
    val warning = stringResource(
        id =
        when (reason) {
            TOO_EARLY_FINISHED -> R.string.mvl_driver_preventive_fraud_too_early_fare_warning
            COMPLETE_WITHOUT_PICK_UP -> R.string.mvl_driver_preventive_fraud_too_early_fare_warning
            DROP_OFF_MISMATCH_WITH_DEST -> R.string.mvl_driver_preventive_fraud_completed_fare_warning
        },
        price
    )

    // The confirm button label also carries the price.
    val restore = stringResource(
        id = R.string.mvl_driver_preventive_fraud_completed_cta_text,
        price
    )

    val cancel = stringResource(
        id = R.string.mvl_common_dialog_button_cancel_cta_text
    )

    val warningText = buildAnnotatedString {
        // When price occurs, the output is the text before its first occurrence, the bolded price,
        // then what comes after it.
        val indexOf = warning.indexOf(price)
        if (indexOf != -1) {
            val end = indexOf + price.length
            append(warning.substring(0, indexOf))
            withStyle(SpanStyle(fontWeight = FontWeight.W700)) {
                append(price)
            }
            append(warning.substring(end))
        } else {
            // If the formatted warning does not contain the price text exactly, it is shown
            // unstyled.
            append(warning)
        }
    }

    // 단일 Dialog 호출 (Compose의 Dialog는 이 함수 호출 여부로만 표시됩니다)
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The dialog is created with usePlatformDefaultWidth set to false, so this surface spans
        // the screen width minus 16 dp on each side. The surface itself is transparent; its bottom
        // corners round the card, whose top corners are rounded separately.
        Surface(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(
                topEnd = 0.dp,
                topStart = 0.dp,
                bottomEnd = 6.dp,
                bottomStart = 6.dp
            ),
            color = Color.Transparent
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.Transparent),
                contentAlignment = Alignment.TopStart
            ) {
                // The card starts 30 dp down so that the notice icon, drawn at the top of the
                // outer box, hangs over the card's top edge.
                Box(
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(
                                topStart = 6.dp,
                                topEnd = 6.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 40 dp top padding keeps the title clear of the part of the icon that
                    // overlaps the card.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp)
                        ) {
                            Text(
                                text = title,
                                style = tadaTextStyle
                                    .title1
                                    .bold,
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                text = description,
                                style = tadaTextStyle
                                    .label1
                                    .bold
                                    .copy(color = ColorPalette.solidRed)
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                text = warningText,
                                style = tadaTextStyle
                                    .label1
                                    .regular
                            )
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                        MvlButton(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            text = cancel,
                            size = TextSize.Large,
                            variant = ButtonVariant.Secondary,
                            onClick = onClickNegative
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // The confirm button and the shield are stacked in this fixed 52 dp box.
                        // The box's 14 dp plus the button's 2 dp match the 16 dp inset of the
                        // cancel button, so the shield reaches 2 dp past the confirm button on
                        // each side.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 14.dp)
                                .fillMaxWidth()
                                .height(52.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            MvlButton(
                                modifier = Modifier
                                    .padding(horizontal = 2.dp)
                                    .fillMaxWidth(),
                                text = restore,
                                size = TextSize.Large,
                                variant = ButtonVariant.Primary,
                                enabled = confirmButtonEnabled,
                                onClick = onClickPositive
                            )
                            // The shield is declared after the button, so it is drawn on top of it
                            // until its countdown ends.
                            ButtonWaitingShield(
                                unit = "seconds",
                                onFinished = onWaitingShieldDismiss
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                // The icon is declared last in the outer box, so it is drawn over the white card.
                Image(
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .align(Alignment.TopStart),
                    painter = painterResource(R.drawable.ic_notice_circle_in_floating_warnings),
                    contentDescription = "",
                )
            }
        }
    }
}
