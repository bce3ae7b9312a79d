/*
 * Holds a point-balance record that Gson reads and that travels as a Parcelable, exposing its two
 * raw timestamp strings as Joda DateTime values.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@Parcelize
data class MVLPointResponse(
    @SerializedName("beneficiaryId")
    val beneficiaryId: String,
    @SerializedName("beneficiaryModel")
    val beneficiaryModel: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("point")
    val point: Double,
    @SerializedName("totalPoint")
    val totalPoint: Double,
    @SerializedName("totalExchangedPoint")
    val totalExchangedPoint: Double,
    @SerializedName("token")
    val token: Double,
    @SerializedName("createdAt")
    private val _createdAt: String,
    @SerializedName("updatedAt")
    private val _updatedAt: String
) : Parcelable {
    /**
     * Parsed again on every access with DateTime.parse; withZone keeps the same instant but shows
     * it in the device's default zone, and a malformed string throws IllegalArgumentException.
     */
    val createdAt: DateTime
        get() {
            return DateTime
                .parse(_createdAt)
                .withZone(DateTimeZone.getDefault())
        }

    /**
     * Uses the same conversion as createdAt, applied to the raw update time.
     */
    val updatedAt: DateTime
        get() {
            return DateTime
                .parse(_updatedAt)
                .withZone(DateTimeZone.getDefault())
        }
}
