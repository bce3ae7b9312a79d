/*
 * Batches GpsParam entries into one Parcelable. The list is written as an int count followed by
 * each entry's parcel data, one after another.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class BulkGpsParam(
    val locations: List<GpsParam>
): Parcelable {
    companion object CREATOR : Parcelable.Creator<BulkGpsParam> {
        override fun createFromParcel(parcel: Parcel): BulkGpsParam {
            // The count comes first. For example, three locations appear as the int 3 followed by
            // three GpsParam blocks read back to back.
            val locationCount = parcel.readInt()
            var locations = ArrayList<GpsParam>(locationCount)
            repeat(locationCount, {
                locations.add(GpsParam.createFromParcel(parcel))
            })
            return BulkGpsParam(locations)
        }

        override fun newArray(size: Int): Array<BulkGpsParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size must precede the elements, because the reader uses it as the loop bound.
        dest.writeInt(locations.size)
        locations.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
