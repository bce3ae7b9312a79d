/*
 * Adds a font weight to a size and line height, all sizes in Dp.
 */
package theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

class TextStyle(
    val fontSize: Dp,
    val lineHeight: Dp,
    val fontWeight: FontWeight
)
