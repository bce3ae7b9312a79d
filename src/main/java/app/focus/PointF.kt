/*
 * Immutable pair of float coordinates, compared by value as a data class.
 */
package app.focus

data class PointF(
    val x: Float,
    val y: Float
)
