/*
 * Holds a reservation preflight result that Gson fills from JSON and Android can parcel. The
 * acceptable flag and the conflict list combine into one conflict type, and both parcel methods
 * share one field order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ReservationPreflightResponse(
    @SerializedName("acceptable") val acceptable: Boolean,
    @SerializedName("possibleConflicts") val possibleConflicts: List<RideModel> = emptyList()
) : Parcelable {

    val scheduleConflictType: ScheduleConflictType
        get() = when {
            // Rejection wins here: acceptable false gives CONFLICT even with an empty list, while
            // true with one listed ride gives WARNING.
            !acceptable -> ScheduleConflictType.CONFLICT
            possibleConflicts.isNotEmpty() -> ScheduleConflictType.WARNING
            else -> ScheduleConflictType.NOT_CONFLICT
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (acceptable) 1 else 0)
        dest.writeInt(possibleConflicts.size)
        // Rides are written inline without class names, so createFromParcel reads the count first
        // and then calls the RideModel creator that many times.
        possibleConflicts.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ReservationPreflightResponse> {
        override fun createFromParcel(parcel: Parcel) = ReservationPreflightResponse(
            acceptable = parcel.readInt() != 0,
            possibleConflicts = MutableList(parcel.readInt()) { parcelableCreator<RideModel>().createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<ReservationPreflightResponse>(size)
    }
}
