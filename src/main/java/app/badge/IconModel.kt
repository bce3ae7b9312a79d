package app.badge

import q0.I0_2
import v0.d_2

/**
 * Icon model holding a painter and an optional tint
 */
data class IconModel(
    val painter: d_2,
    val tint: I0_2? = null
)
