/*
 * Holds a target id with its primary display text as one immutable value.
 */
package io.cyvenor.tada.driver.ui.receiving

data class AchievedMissionContent(
    val targetId: String,
    val primaryText: CharSequence
)
