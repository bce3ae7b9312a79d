/*
 * Computes where a popup sits relative to its anchor: just below the anchor, shifted right by
 * small density-scaled offsets.
 */
package balance.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

internal class AnchoredPopupPositionProvider(
    private val density: Density,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val xOffset = (
            12.dp.value * density.density
            ).toInt()
        val yOffset = (
            3.dp.value * density.density
            ).toInt()
        // With density 2.0, offsets are 24 and 6 px; anchor right 300, width 40, popup width 200
        // gives x = 300-200-20+24 = 104, so the popup's right edge lands 24 px right of the
        // anchor's centre.
        return IntOffset(
            anchorBounds.right - popupContentSize.width - anchorBounds.width / 2 + xOffset,
            anchorBounds.bottom + yOffset
        )
    }
}
