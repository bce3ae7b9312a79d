/*
 * One rolling entry; only secondaryText may be left out, defaulting to null.
 */
package io.cyvenor.tada.driver.ui.receiving

data class RollingContent(
    val type: RollingContentType,
    val primaryText: CharSequence,
    val secondaryText: CharSequence? = null,
    val meta: String,
)
