/*
 * Wraps a single email string as an immutable event value.
 */
package io.cyvenor.tada.driver.ui.receiving

data class AutoClickerWarningEvent(val email: String)
