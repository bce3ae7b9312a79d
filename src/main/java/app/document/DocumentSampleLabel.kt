/*
 * Shows a small rounded "sample" text label that passes its imageUrl to onClicked when tapped. The
 * click modifier and the press animation share one interaction source, so a press both triggers
 * the click and shrinks the label. The scale modifier comes first in the chain, so the background
 * and padding shrink together with the text.
 */
package app.document

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.throttleClickable
import app.compose.util.toSp
import app.theme.ColorPalette
import app.util.R
import theme.bold
import theme.tadaColor
import theme.tadaTextStyle

@Composable
fun DocumentSampleLabel(
    modifier: Modifier = Modifier,
    imageUrl: String,
    onClicked: (url: String) -> Unit,
) {
    // Kept with remember so recompositions reuse the same source; a new one on each pass would
    // drop the press state mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    // True from touch-down until release or cancel, which switches the animation target between
    // 0.95 and 1.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shrinks the label slightly while it is pressed
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = spring(stiffness = 1500f),
        label = "Label Scale"
    )

    // The click modifier sits before background and padding, so the whole pill, padding included,
    // responds to taps.
    Text(
        text = stringResource(R.string.util_sample),
        modifier = modifier
            .scale(pressScale)
            .throttleClickable(
                interactionSource = interactionSource,
                onClick = { onClicked(imageUrl) }
            )
            .background(
                color = tadaColor.primaryNormal,
                shape = RoundedCornerShape(34.dp)
            )
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        style = tadaTextStyle.label3.bold.copy(
            color = ColorPalette.white,
            lineHeight = 16.dp.toSp()
        )
    )
}
