/*
 * Holds a support ticket's raw serialized fields and exposes typed views through getters: creation
 * time as a zoned DateTime, issue codes as IncidentReason values and status via TicketStatus. Each
 * getter recomputes on every access, and the private raw fields are still serialized and
 * parcelled.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import ride.support.IncidentReason
import serialization.SerializedKey

@Parcelize
data class IssueTicket(
    @SerializedKey("comments") val comments: List<String>,
    @SerializedKey("createdAt") private val _createdAt: String,
    @SerializedKey("description") val description: String,
    @SerializedKey("issueTypes") private val _issueTypes: List<Int>,
    @SerializedKey("rideId") val rideId: String,
    @SerializedKey("status") private val _status: String,
    @SerializedKey("ticketId") val ticketId: Int
) : Parcelable {

    // Parsed creation time in the device's zone, or null when it cannot be parsed.
    val createdAt: DateTime?
        get() = try {
            DateTime.parse(_createdAt).withZone(DateTimeZone.getDefault())
        } catch (e: Exception) {
            null
        }

    // Known issue types only; unrecognised codes are skipped.
    val issueTypes: List<IncidentReason>
        get() = _issueTypes.mapNotNull {
            // For example, codes [1, 7] yield a single reason when fromValue returns null for 7.
            IncidentReason.fromValue(it)
        }

    /**
     * The type is inferred from fromCode, and the raw string is looked up again on each read.
     */
    val status
        get() = TicketStatus.fromCode(_status)
}
