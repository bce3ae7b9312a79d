package app.badge

import androidx.compose.ui.graphics.Color as I0_2
import androidx.compose.ui.graphics.painter.Painter as d_2

/**
 * Icon model holding a painter and an optional tint
 */
data class IconModel(
    val painter: d_2,
    val tint: I0_2? = null
)
