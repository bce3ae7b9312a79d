/*
 * Holds an alert's required title and optional content text for display.
 */
package io.cyvenor.tada.driver.ui.history

data class AlertUiModel(
    val title: String,
    val content: String?
)
