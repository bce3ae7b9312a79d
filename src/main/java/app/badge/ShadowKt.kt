/*
 * Builds drop-shadow modifiers by painting blurred rounded rectangles behind a composable's
 * content. advanceShadow adds one shadow layer through drawBehind, and drawBlurShadow paints it
 * using an Android BlurMaskFilter set on the framework paint. tadaShadow maps a ShadowLevel to two
 * stacked layers, a tight unshifted one and a wider, downward-offset one.
 */
package app.badge

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.advanceShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blur: Dp,
    modifier: Modifier = Modifier
): Modifier {
    // The receiver comes first, then the passed modifier with the shadow drawn behind the content,
    // sized from the drawn node's size.
    return this.then(
        modifier
            .drawBehind {
                drawBlurShadow(blur, offsetY, color, borderRadius, this)
            }
    )
}

// Draws a blurred rounded rect grown by the blur radius and shifted down by offsetY.
private fun drawBlurShadow(
    blur: Dp,
    offsetY: Dp,
    color: Color,
    borderRadius: Dp,
    drawScope: DrawScope
) {
    drawScope.drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // Dp values become pixels through the draw scope's density, so the shadow scales with
        // screen density.
        val blurRadius = with(drawScope) { blur.toPx() }
        val offsetVal = with(drawScope) { offsetY.toPx() }
        drawScope.apply {
            // The rect grows by the blur radius on every side and moves down by the offset: for a
            // 100x40 px box, blur 8 px and offset 4 px, it spans left -8, top -4, right 108,
            // bottom 52.
            val left =
                -blurRadius + (0)
            val top =
                -blurRadius + (0) + offsetVal
            val right =
                size.width + blurRadius
            val bottom =
                size.height + blurRadius + offsetVal

            frameworkPaint.color = color.toArgb()
            // The filter softens the rect's edges over blurRadius pixels; it is set on the
            // framework paint backing paint, which drawRoundRect then uses.
            frameworkPaint.maskFilter = BlurMaskFilter(
                blurRadius,
                BlurMaskFilter.Blur.NORMAL
            )
            // Corner radii grow by the blur too, so the enlarged rect keeps the original
            // rounding's shape.
            canvas.drawRoundRect(
                left, top, right, bottom,
                borderRadius.toPx() + blurRadius, borderRadius.toPx() + blurRadius, paint
            )
        }
    }
}
fun Modifier.tadaShadow(
    shadowLevel: ShadowLevel,
    borderRadius: Dp = 0.dp,
    modifier: Modifier = Modifier
): Modifier {
    // Each level chains two advanceShadow calls; the first in the chain draws first, and the
    // second paints over it.
    return this.then(
        when (shadowLevel) {
            ShadowLevel.Low -> {
                modifier
                    .advanceShadow(
                        color = Color(0x0E000000),
                        borderRadius= borderRadius,
                        blur = 1.dp
                    )
                    .advanceShadow(
                        color = Color(0x0A000000),
                        borderRadius= borderRadius,
                        blur = 2.dp,
                        offsetY = 2.dp
                    )
            }

            ShadowLevel.Medium -> {
                modifier

                    .advanceShadow(
                        color = Color(0x0C000000),
                        borderRadius= borderRadius,
                        blur = 2.dp
                    )
                    .advanceShadow(
                        color = Color(0x0F000000),
                        borderRadius= borderRadius,
                        blur = 8.dp,
                        offsetY = 4.dp
                    )
            }

            ShadowLevel.High -> {
                modifier
                    .advanceShadow(
                        color = Color(0x08000000),
                        borderRadius= borderRadius,
                        blur = 4.dp
                    )
                    .advanceShadow(
                        color = Color(0x18000000),
                        borderRadius= borderRadius,
                        blur = 12.dp,
                        offsetY = 8.dp
                    )
            }
        }
    )
}
