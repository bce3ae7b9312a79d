/*
 * Three indicator variants sharing a visibility flag; only Number carries a count.
 */
package app.badge

sealed interface IndicatorState {
    val isVisible: Boolean
    data class Number(override val isVisible: Boolean, val count: Int) : IndicatorState
    data class Dot(override val isVisible: Boolean) : IndicatorState
    data class New(override val isVisible: Boolean) : IndicatorState
}
