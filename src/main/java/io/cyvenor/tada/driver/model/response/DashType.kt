/*
 * Pairs each dash kind with the character stored in ch.
 */
package io.cyvenor.tada.driver.model.response

enum class DashType(val ch: String) {
    DASH("-"),
    WAVE_DASH("~")
}
