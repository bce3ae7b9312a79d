/*
 * Holds one clutch event entry as Gson reads it from JSON, made Parcelable so it can pass between
 * Android components. The four milestone timestamps stay raw strings and are parsed only when
 * remainingTime is read, so each read is measured against the current clock. The result is turned
 * into display text by the extensions in GetClutchEventListResponseKt.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import app.ui.toDateTime
import app.ui.toDays
import app.ui.toHours
import app.ui.toMinutes

@Parcelize
data class GetClutchEventListResponse(
    @SerializedName("claimType")
    val claimType: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("eventStartAt")
    val eventStartAt: String,
    @SerializedName("eventEndAt")
    val eventEndAt: String,
    @SerializedName("claimStartAt")
    val claimStartAt: String,
    @SerializedName("claimEndAt")
    val claimEndAt: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("alias")
    val alias: String,
    @SerializedName("rewardMethodDescription")
    val rewardMethodDescription: List<String>,
    @SerializedName("detailPageUrl")
    val detailPageUrl: String
) : Parcelable {
    // Time left until the first upcoming milestone (event start/end, claim start/end), or null if all have passed
    @Suppress("MemberVisibilityCanBePrivate")
    val remainingTime: RemainingTime?
        get() {
            val current = DateTime(System.currentTimeMillis())

            // List order decides which milestone is reported: the first entry at or after now
            // wins, even if a later entry is earlier, and its position 0 to 3 goes to
            // RemainingType.fromValue.
            listOf(
                eventStartAt,
                eventEndAt,
                claimStartAt,
                claimEndAt)
                .map { it.toDateTime() }
                .forEachIndexed { index, dateTime ->
                    if (current <= dateTime) {
                        val remainingType = RemainingType.fromValue(index)

                        // Never negative here, since current is at or before dateTime.
                        val minutes = (dateTime.millis - current.millis).toMinutes()

                        // With 90 minutes left, the first branch fails and the second picks the
                        // Hour unit; 1440 minutes or more falls through to Day.
                        return when {
                            minutes < 60 -> RemainingTime(remainingType, TimeType.Min, minutes)
                            minutes < 60 * 24 -> RemainingTime(remainingType, TimeType.Hour, minutes.toHours())
                            else -> RemainingTime(remainingType, TimeType.Day, minutes.toDays())
                        }
                    }
                }

            // Reached only when every timestamp is before now.
            return null
        }
}
