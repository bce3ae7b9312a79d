/*
 * Holds a title and description as strings, neither of which may be null.
 */
package io.cyvenor.tada.driver.ui.receiving

data class NonSupportedRegionUiModel(
    val title: String,
    val desc: String,
)
