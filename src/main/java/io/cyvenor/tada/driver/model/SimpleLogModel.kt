/*
 * Pairs a log text with its date-time string; either may be null.
 */
package io.cyvenor.tada.driver.model

data class SimpleLogModel(
    val dateTime: String?,
    val text: String?
)
