/*
 * Carries a GPS fix: a required latitude, longitude and heading plus an optional timestamp, two
 * strings, two flags, speed and accuracy. The writer and CREATOR.createFromParcel must walk the
 * fields in the same order, because the reader's arguments mirror the writes one for one. Only
 * latitude and longitude are var.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable

class GpsParam(
        var latitude: Double,
        var longitude: Double,
        val heading: Float,
        val t: Long? = null,
        val pv: String? = null,
        val gps_id: String? = null,
        val amap: Boolean? = null,
        val google: Boolean? = null,
        val speed: Float? = null,
        val accuracy: Float? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeFloat(heading)
        if(t != null) {
            parcel.writeInt(1)
            parcel.writeLong(t)
        } else {
            parcel.writeInt(0)
        }
        // pv and gps_id need no flag, because writeString stores null and readString returns it.
        parcel.writeString(pv)
        parcel.writeString(gps_id)
        if(amap != null) {
            parcel.writeInt(1)
            // A present Boolean takes two ints, the flag and then 1 or 0. For example, amap =
            // false writes 1, 0, while amap = null writes only 0.
            parcel.writeInt(if (amap) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if(google != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (google) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (speed != null) {
            parcel.writeInt(1)
            parcel.writeFloat(speed)
        } else {
            parcel.writeInt(0)
        }
        if (accuracy != null) {
            parcel.writeInt(1)
            parcel.writeFloat(accuracy)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GpsParam> {
        override fun createFromParcel(parcel: Parcel): GpsParam {
            // Each conditional reads its flag before the value, so with t = null only one int is
            // consumed and the next read lands on pv.
            return GpsParam(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readFloat(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<GpsParam?> {
            return arrayOfNulls(size)
        }
    }

}
