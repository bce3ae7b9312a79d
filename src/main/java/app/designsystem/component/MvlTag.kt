/*
 * Draws a selectable tag chip in Compose: a rounded surface holding an optional icon above a
 * centered label. The caller owns the selected flag and receives taps through onClicked. The chip
 * keeps no state of its own, so its look changes only when the caller passes a new selected value.
 * The preview functions below call MvlTag with each combination of selected and icon, and one
 * preview stacks all four.
 */
package app.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import app.compose.util.noRippleClickable
import app.compose.util.toSp
import app.theme.ColorPalette
import theme.regular
import theme.tadaTextStyle

/**
 * @param icon: drawable resource
 */
@Composable
fun MvlTag(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    text: String,
    selected: Boolean,
    onClicked: () -> Unit,
) {
    // Selection changes both fill and border: selected gives primaryLight with a 1.5dp primary
    // outline, and unselected gives gray100 with no border. The click area is the whole rounded
    // surface, with no ripple.
    Surface(
        modifier = modifier
            .noRippleClickable { onClicked() },
        shape = RoundedCornerShape(16.dp),
        color = if (selected) ColorPalette.primaryLight else ColorPalette.gray100,
        border = if (selected) BorderStroke(1.5.dp, ColorPalette.primary) else null,
    ) {
        // Horizontal padding shrinks from 16dp to 12dp when an icon is shown, while vertical
        // padding stays 8dp. The 4dp spacing separates the icon from the label.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = if (icon == null) 16.dp else 12.dp,
                    vertical = 8.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (icon != null) {
                Image(
                    modifier = Modifier.size(32.dp),
                    painter = painterResource(id = icon),
                    contentDescription = "tag icon",
                )
            }

            // Line height is set from 16dp through toSp, so it is given in dp terms rather than
            // taken from the style's own value.
            Text(
                text = text,
                color = ColorPalette.gray800,
                style = tadaTextStyle.label3.regular.copy(lineHeight = 16.dp.toSp()),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Stacks the four variants on a white background, rendered in both light and dark modes.
 */
@PreviewLightDark
@Composable
fun MvlTagAllPreview() {
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MvlTagPreviewSelectedWithOnlyText()
        MvlTagPreviewSelectedWithIconAndText()
        MvlTagPreviewNotSelectedWithOnlyText()
        MvlTagPreviewNotSelectedWithIconAndText()
    }
}

@Preview
@Composable
fun MvlTagPreviewSelectedWithOnlyText() {
    MvlTag(
        text = "Clean Car",
        selected = true,
        onClicked = {},
    )
}

@Preview
@Composable
fun MvlTagPreviewSelectedWithIconAndText() {
    // Icon variants pass a drawable id, which MvlTag draws at 32dp above the label.
    MvlTag(
        icon = R.drawable.ic_subtract,
        text = "Excellent Service",
        selected = true,
        onClicked = {},
    )
}

@Preview
@Composable
fun MvlTagPreviewNotSelectedWithOnlyText() {
    MvlTag(
        text = "Clean Car",
        selected = false,
        onClicked = {},
    )
}

@Preview
@Composable
fun MvlTagPreviewNotSelectedWithIconAndText() {
    MvlTag(
        icon = R.drawable.ic_subtract,
        text = "Excellent Service",
        selected = false,
        onClicked = {},
    )
}
