/*
 * Draws a vertical rounded bar. BalanceElementDivider sizes a Canvas to the requested width and
 * passes its DrawScope to drawDivider, which fills the whole canvas with one rounded rectangle.
 * Height is never set here, so it must come from the caller's modifier, as the preview does.
 */
package app.balance

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A rounded bar of the given [width], filled with [color] and rounded by [cornerRadius].
 */
@Composable
fun BalanceElementDivider(
    modifier: Modifier = Modifier,
    color: Color,
    cornerRadius: Dp,
    width: Dp,
) {
    // Only the width is fixed here; the height comes from modifier, and the bar is drawn to
    // whatever size the canvas ends up with.
    Canvas(modifier.width(width)) { drawDivider(cornerRadius, color, this) }
}

@Preview
@Composable
fun BalanceElementDividerPreview() {
    // Centres the bar vertically and keeps it at the start edge, so a fixed-height divider can be
    // checked against a full-size screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        BalanceElementDivider(
            modifier = Modifier.height(38.dp),
            color = Color(0xFF136148),
            cornerRadius = 3.dp,
            width = 4.dp,
        )
    }
}

private fun drawDivider(cornerRadius: Dp, color: Color, drawScope: DrawScope) = with(drawScope) {
    // The radius is converted with the scope's density, so 3.dp becomes 6f pixels at density 2,
    // and the same value serves as both x and y radius.
    val cornerRadiusValue = cornerRadius.toPx()
    // The rectangle starts at the origin and covers the full canvas, so the bar fills every pixel
    // it is given.
    val rect = Rect(0f, 0f, size.width, size.height)
    drawRoundRect(
        color = color,
        topLeft = rect.topLeft,
        size = rect.size,
        cornerRadius = CornerRadius(x = cornerRadiusValue, y = cornerRadiusValue),
    )
}
