/*
 * Parcels a list of heat map locations as a count, followed by each location's own record.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

import com.prisania.easiway.ewsharedlibrary.Models.HeatMapLocationModel
import kotlinx.parcelize.parcelableCreator

data class HeatMapResponse(
    @SerializedKey("heatMaps")
    val heatMaps: List<HeatMapLocationModel>
): Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeatMapResponse> {
            override fun createFromParcel(parcel: Parcel): HeatMapResponse? {
                val dataObject = HeatMapResponse(
                    (0 until parcel.readInt()).mapNotNull {
                        // parcelableCreator looks up the creator for HeatMapLocationModel, and
                        // records carry no class name, so this is how they are read back;
                        // mapNotNull drops any null result.
                        parcelableCreator<HeatMapLocationModel>().createFromParcel(parcel)
                    }
                )
                return dataObject
            }

            override fun newArray(size: Int): Array<HeatMapResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so that the reader knows how many records to pull.
        dest.writeInt(heatMaps.size)
        heatMaps.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
