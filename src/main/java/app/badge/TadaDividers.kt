/*
 * Draws the Tada horizontal and vertical dividers by wrapping the Material 3 divider composables.
 * Both take their line color from lineNeutral in the color set returned by getTadaColor(). The
 * horizontal one turns a DividerThickness value into a dp thickness, and the vertical one is fixed
 * at 1dp.
 */
package app.badge

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.getTadaColor

/**
 * Tada Divider
 *
 * Thickness:
 *   Thin  = 8dp
 *   Thick = 1dp
 *
 * Horizontal: thickness from [DividerThickness], color = lineNeutral
 * Vertical:   thickness = 1dp, color = lineNeutral
 */
@Composable
internal fun horizontalDividerImpl(
    modifier: Modifier = Modifier,
    thickness: DividerThickness,
) {
    val tada = getTadaColor()
    HorizontalDivider(
        modifier = modifier,
        thickness = when (thickness) {
            // Any DividerThickness value other than the two named here falls through to else and
            // is drawn 1dp thick.
            DividerThickness.ThinThickness  -> 8.dp
            DividerThickness.ThickThickness -> 1.dp
            else -> 1.dp
        },
        color = tada.lineNeutral,
    )
}

@Composable
internal fun verticalDividerImpl(modifier: Modifier = Modifier) {
    val tada = getTadaColor()
    VerticalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = tada.lineNeutral,
    )
}
