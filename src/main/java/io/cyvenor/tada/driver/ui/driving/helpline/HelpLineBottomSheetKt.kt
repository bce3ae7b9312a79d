/*
 * Builds the help line bottom sheet: a close button with an animated press color above two list
 * rows, one for an emergency call and one for an accident report. Clicks go straight to the
 * caller's lambdas, and the close button reuses onDismissed. The only local state is the close
 * button's interaction source, whose pressed flag drives a spring animation that tints the
 * button's circular background.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.badge.TadaList
import app.designsystem.component.TadaBottomSheet

import io.cyvenor.tada.driver.R

import theme.tadaColor

/**
 * The composable keeps no visibility state of its own, so the caller decides what is shown through
 * visible.
 */
@Composable
fun HelpLineBottomSheet(
    visible: Boolean,
    onDismissed: () -> Unit,
    onCallEmergencyClicked: () -> Unit,
    onInvolveAccidentClicked: () -> Unit,
) {

    // Remembered so the same source survives recomposition; clickable reports presses into it and
    // the pressed flag below reads them back.
    val interactionSource = remember { MutableInteractionSource() }

    val pressed by interactionSource.collectIsPressedAsState()

    // Moves toward 1f while pressed and back to 0f on release, following a spring instead of
    // jumping.
    val progress by animateFloatAsState(
        targetValue = if (pressed) 1f else 0f,
        animationSpec = spring(),
        label = "",
    )

    // Blends the circle color by progress: 0 gives white, 1 gives light gray, and 0.5 gives a
    // color midway between them.
    val rippleColor = lerp(
        start = Color.White,
        stop = Color.LightGray,
        fraction = progress // progress: Float
    )

    TadaBottomSheet(
        visible = visible,
        skipPartiallyExpanded = true,
        onDismissed = onDismissed
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // clickable comes first, so the outer padding is also tappable. Its indication is
            // null, so rippleColor is the only press feedback. The first padding sits outside the
            // circle and the second inside it, so the circle reaches 10dp past the icon.
            Image(
                modifier = Modifier
                    .clickable(interactionSource, null) { onDismissed() }
                    .padding(start = 10.dp, end = 0.dp, top = 8.dp, bottom = 16.dp)
                    .background(rippleColor, CircleShape)
                    .padding(10.dp),
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "close Button",
            )

            // Each row only forwards its click to the given lambda and keeps no state.
            TadaList.Normal(
                startItem = {
                    Icon(
                        painter = painterResource(R.drawable.fi_rs_phone),
                        contentDescription = "phone Icon",
                        tint = tadaColor.iconPrimary,
                    )
                },
                title = { Text("긴급 전화 요청") },
                description = { Text("콜 진행 중 대응이 시급해 필요시") },
                buttonText = stringResource(R.string.swipe_text_cancel2),
                buttonBackgroundColor = tadaColor.staticTransparent,
                onClick = onCallEmergencyClicked
            )

            // showDivider is false because this is the last row; the Spacer below adds room at the
            // bottom.
            TadaList.Normal(
                startItem = {
                    Icon(
                        painter = painterResource(R.drawable.fi_rs_emergency_car),
                        contentDescription = "phone Icon",
                        tint = tadaColor.iconPrimary,
                    )
                },
                title = { Text("사고 신고") },
                description = { Text("콜 진행 중 사고여부가 확실해 필요시") },
                buttonText = stringResource(R.string.tada_involved),
                buttonBackgroundColor = tadaColor.staticTransparent,
                showDivider = false,
                onClick = onInvolveAccidentClicked
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
