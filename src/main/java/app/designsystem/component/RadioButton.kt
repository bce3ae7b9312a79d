/*
 * Draws a radio button row: a 16 dp icon inside an IconButton, optionally followed by a text
 * label. The row and the icon both call onClick and share one interaction source, and the row
 * itself draws no click indication. When disabled, one fixed disabled icon is shown and the label
 * turns gray. When enabled, the checked state crossfades between the on and off icons supplied by
 * RadioButtonSingletons.
 */
package app.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.animation.Crossfade
import app.theme.ColorPalette
import theme.getRegular
import theme.tadaTextStyle

/**
 * The caller owns checked; this composable only reports taps through onClick and never flips
 * checked itself.
 */
@Composable
fun MvlRadioButton(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String? = null,
    padding: PaddingValues = PaddingValues(horizontal = 4.dp, vertical = 12.dp)
) {
    // Remembered so the same source survives recomposition; passing it to both the row and the
    // IconButton makes them report the same press interactions.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size in the chain, so it sits outside the 16 dp icon box instead of
        // shrinking it.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .padding(padding)
                .size(16.dp),
            enabled = enabled,
            interactionSource = interactionSource,
        ) {
            // Disabled takes priority over checked: no on or off distinction is drawn while
            // enabled is false.
            if (!enabled) {
                Image(
                    painter = painterResource(id = R.drawable.icon_radio_button_disabled),
                    contentDescription = "Radio Icon"
                )
            } else {
                // Animates between the icons whenever checked changes, reusing one shared lambda
                // instance across recompositions.
                Crossfade(
                    targetState = checked,
                    content = RadioButtonSingletons.radioIconLambda,
                    label = "Radio Icon Crossfade"
                )
            }
        }
        // Null or empty text ends the row after the icon, so no spacer or label is added; the
        // check also lets text be treated as non-null for Text below.
        if(text.isNullOrEmpty()) return@Row
        Spacer(Modifier.width(16.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = if (enabled) ColorPalette.black else ColorPalette.gray400,
            style = tadaTextStyle.label2.getRegular()
        )
    }
}
