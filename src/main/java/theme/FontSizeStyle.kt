/*
 * Pairs a font size with its line height, both given in Dp.
 */
package theme

import androidx.compose.ui.unit.Dp

class FontSizeStyle(
    val fontSize: Dp,
    val lineHeight: Dp
)
