/*
 * Describes a zone with coordinates, a name and three optional integer levels, and carries it
 * through an Android Parcel. writeToParcel and the CREATOR handle the fields in the same order,
 * and each nullable Int takes a flag slot before its value. The two must stay in step, or every
 * later field is misread. getOptimizeLevel gives callers a level that always falls within a fixed
 * range.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.ranges.coerceIn

data class HotZoneModel(
    val h3Id: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val name: String = "",
    val level: Int? = null,
    val surgeLevel: Int? = null,
    val timeSlotOffset: Int? = null
) : Parcelable {
    companion object {
        private const val MINIMUM_LEVEL = 0
        private const val MAXIMUM_LEVEL = 7

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<HotZoneModel> = object : Parcelable.Creator<HotZoneModel> {
            // The second readInt runs only when the flag is nonzero, so a null level uses one Int
            // and a set level uses two. The !! on h3Id and name throws if a null string was stored
            // there.
            override fun createFromParcel(parcel: Parcel) = HotZoneModel(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<HotZoneModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getOptimizeLevel(): Int {
        // Clamps the level to 0..7, so 9 gives 7 and -2 gives 0; a null level also gives 0.
        return level?.coerceIn(minimumValue = MINIMUM_LEVEL, maximumValue = MAXIMUM_LEVEL) ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(h3Id)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(name)
        // Each nullable value is preceded by a 0/1 presence flag
        if (level == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(level)
        }
        if (surgeLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(surgeLevel)
        }
        if (timeSlotOffset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timeSlotOffset)
        }
    }
}
