/*
 * Draws a full-width tappable strip, 152dp tall by default, with a background image and a centred
 * pill-shaped label on top. A tap anywhere in the strip calls the caller's callback. The view
 * keeps no collapse state of its own, so the caller decides what a tap does.
 */
package io.cyvenor.tada.driver.ui.b2bridedialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.getBold
import theme.getTadaTextStyle

/**
 * B2b ride dialog collapsing area view
 */
@Composable
fun B2bRideDialogCollapsingAreaView(
    height: Dp = 152.dp,
    onClickCollapsingArea: () -> Unit,
) {
    // Indication is null, so a tap shows no ripple. The interaction source is remembered so the
    // same one is reused across recompositions.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Only the callback runs here. Whether this tap collapses or expands the dialog is
                // left to the caller.
                onClickCollapsingArea.invoke()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The top padding places the image 22dp below the strip's top edge, inside the fixed
        // height.
        Image(
            painter = painterResource(id = R.drawable.b2b_dialog_collapsing_area_backgroud_icon),
            contentDescription = "minimizeIcon",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp),
        )
        // The Text is centred in the whole Box whatever the image's size. The background is
        // applied before the padding, so the pill includes the 16dp and 8dp insets. A 100dp corner
        // radius is larger than half the pill's height, so its ends are fully round.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .background(ColorPalette.blackOpacity50, RoundedCornerShape(100.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(id = R.string.driver_b2b_ride_expand_dialog_title_text),
            color = ColorPalette.white,
            style = getTadaTextStyle().label2.getBold()
        )
    }
}

/**
 * Shows the strip on a half-transparent black backdrop so the white label and the image can be
 * seen.
 */
@Preview
@Composable
fun Preview() {
    Box(modifier = Modifier.background(ColorPalette.blackOpacity50), contentAlignment = Alignment.TopStart) {
        // The trailing lambda is onClickCollapsingArea and does nothing here. The height keeps its
        // 152dp default.
        B2bRideDialogCollapsingAreaView {
        }
    }
}
