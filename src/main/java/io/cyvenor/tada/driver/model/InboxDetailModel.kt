/*
 * Defines integer item-type codes for inbox entries and a parcelable inbox entry whose fields are
 * bound to serialized keys. The creation time is kept as its raw string and parsed again on every
 * read of dateTime.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import serialization.SerializedKey

/**
 * Plain Int codes numbered 0 to 4, the same kind of value held by itemType.
 */
const val PUSH = 0
const val ANNOUNCEMENT = 1
const val INBOX_TUTORIAL = 2
const val ACTIONABLE_MODEL = 3
const val DRIVER_TUTORIAL = 4

/**
 * Only action has a default; the other nullable fields must still be passed explicitly.
 */
@Parcelize
data class InboxDetailModel(
    @SerializedKey("id") val id: String,
    @SerializedKey("description") val description: String,
    @SerializedKey("url") val url: String?,
    @SerializedKey("html") val html: String?,
    @SerializedKey("createTime") val createTime: String,
    @SerializedKey("itemTypeName") val itemTypeName: String?,
    @SerializedKey("itemType") val itemType: Int,
    @SerializedKey("read") val read: Boolean,
    @SerializedKey("action") val action: InboxAction? = null,
    @SerializedKey("topicIdentifier") val topicIdentifier: String?,
    @SerializedKey("images") val images: List<String>?
) : Parcelable {
    // Parsed creation time in the device's zone, or null when it cannot be parsed.
    val dateTime : DateTime?
        get() = try {
            // The instant is kept, and only the zone is converted to the device default.
            DateTime.parse(createTime).withZone(DateTimeZone.getDefault())
        } catch (e: Exception) {
            null
        }
}
