/*
 * Immutable pair of a member and a timestamp; data class equality compares both.
 */
package app.channel

import app.user.Member

data class DeliveryStatus(
    val member: Member,
    val timestamp: Long
)
