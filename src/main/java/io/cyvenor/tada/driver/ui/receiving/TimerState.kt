/*
 * Timer display: idle, or showing a timer given as a string.
 */
package io.cyvenor.tada.driver.ui.receiving

sealed interface TimerState {
    object Idle : TimerState
    data class Timer(val timer: String): TimerState
}
