/*
 * Holds one action log entry that Gson fills from JSON and that Android passes between components
 * as a Parcelable. The raw category and createdAt strings stay private and are read through the
 * parsed views below. writeToParcel and createFromParcel must keep the same field order: id,
 * category, point, rentalNumber, rideId, createdAt.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class MvlActionLog(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("category")
    private val _category: String = "",
    @SerializedName("point")
    val point: Double = 0.0,
    @SerializedName("rentalNumber")
    val rentalNumber: String? = null,
    @SerializedName("rideId")
    val rideId: String? = null,
    @SerializedName("createdAt")
    private val _createAt: String = ""
) : Parcelable {

    /**
     * Falls back to BONUS whenever MvlAction.fromValue finds no match for the raw string.
     */
    val category: MvlAction
        get() = MvlAction.fromValue(_category) ?: MvlAction.BONUS

    val createAt: DateTime?
        get() = try {
            // Parses the timestamp and shifts it to the device's default zone; any parse failure
            // gives null instead of throwing.
            DateTime.parse(_createAt).withZone(DateTimeZone.getDefault())
        } catch (e: Exception) { null }

    /**
     * Prefers rideId over rentalNumber and keeps only the first 13 characters, e.g. a null rideId
     * with rentalNumber "ABCDEFGHIJKLMNOP" gives "ABCDEFGHIJKLM"; both null gives "".
     */
    val description: String
        get() = (rideId ?: rentalNumber)?.take(13) ?: ""

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(_category)
        out.writeDouble(point)
        out.writeString(rentalNumber)
        out.writeString(rideId)
        out.writeString(_createAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MvlActionLog> {
        /**
         * The three !! reads hold because writeToParcel writes id, category and createdAt from
         * non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): MvlActionLog {
            return MvlActionLog(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MvlActionLog?> {
            return arrayOfNulls(size)
        }
    }
}
