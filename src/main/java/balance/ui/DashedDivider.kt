/*
 * Draws a horizontal dashed line in Compose: DashedDivider sizes a Canvas to the given height and
 * passes it a remembered draw callback, which converts the dp sizes to pixels and lays dashes
 * across the canvas width.
 */
package balance.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    color: Color,
    height: Dp,
    dashLength: Dp,
    gap: Dp,
) {
    // Keyed on every value the lambda captures, so the callback is rebuilt only when one of them
    // changes and never draws with stale values.
    val drawDashes =
        remember(gap, dashLength, color, height) {
            { scope: DrawScope -> drawDashes(dashLength, gap, height, color, scope) }
        }

    // The canvas height equals the stroke thickness, so each dash fills it vertically.
    Canvas(modifier = modifier.height(height), onDraw = drawDashes)
}

// Draws dashes from left to right, vertically centred within the stroke thickness;
// the last dash is clipped to the available width.
private fun drawDashes(
    dashLength: Dp,
    gap: Dp,
    thickness: Dp,
    color: Color,
    canvas: DrawScope,
) {
    // Converting dp to px needs the draw scope's density.
    val dash = with(canvas) { dashLength.toPx() }
    val gap = with(canvas) { gap.toPx() }
    val thickness = with(canvas) { thickness.toPx() }
    val width = canvas.size.width
    var cursor = 0f
    // A zero width draws nothing; with width 100, dash 20 and gap 10, dashes cover 0–20, 30–50,
    // 60–80 and 90–100.
    while (cursor < width) {
        val end = (cursor + dash).coerceAtMost(width)
        canvas.drawLine(
            color = color,
            start =
                Offset(cursor, thickness / 2),
            end =
                Offset(end, thickness / 2),
            strokeWidth = thickness,
        )
        // Stepping past the gap leaves it empty.
        cursor += dash + gap
    }
}

/**
 * Preview of a full-width divider 10dp thick, centred vertically on screen.
 */
@Composable
@Preview
fun DashedDividerPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        DashedDivider(
            modifier = Modifier.fillMaxWidth(),
            color = Color.Blue,
            height = 10.dp,
            dashLength = 20.dp,
            gap = 10.dp,
        )
    }
}
