package app.badge

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Icon model holding a painter and an optional tint
 */
data class IconModel(
    val painter: Painter,
    val tint: Color? = null
)
