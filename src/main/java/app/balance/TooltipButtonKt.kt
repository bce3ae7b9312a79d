/*
 * Draws a small tinted tooltip icon that runs the caller's onClick when tapped and shows a bounded
 * ripple.
 */
package app.balance

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun TooltipButton(
    modifier: Modifier, color: Color, onClick: () -> Unit
) {
    // Padding comes before size, so the layout takes 24 dp around a 20 dp icon. The offset then
    // moves the icon and its click area 2 dp up without changing that footprint. The interaction
    // source is remembered so it survives recomposition, and the tint paints the icon in color
    // while keeping its alpha.
    Image(
        painter = painterResource(R.drawable.tooltip_icon),
        contentDescription = "tooltip button",
        modifier = modifier
            .padding(2.dp)
            .size(20.dp)
            .offset(y = (-2).dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, radius = 8.dp),
                onClick = { onClick() }
            ),
        colorFilter = ColorFilter.tint(color) // Apply a color filter to change the icon color
    )
}
