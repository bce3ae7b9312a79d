/*
 * Carries a nearby-drivers result (driver locations, an optional region and points of interest)
 * across Android Parcels. writeToParcel and CREATOR.createFromParcel must mirror each other
 * exactly: a driver count and driver records, then a 0/1 region flag with the region only on 1,
 * then a poi count and poi records. For two drivers, no region and one poi, the stream is 2,
 * driver, driver, 0, 1, poi.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import app.models2.LocationInfoModel

import android.os.Parcel
import android.os.Parcelable

import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.UserLocationModel

data class DriversNearbyResponse (
    val drivers: List<UserLocationModel>,
    val region: RegionModel?,
    val pois: List<LocationInfoModel>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriversNearbyResponse> {
            override fun createFromParcel(parcel: Parcel): DriversNearbyResponse {
                @Suppress("UNCHECKED_CAST")
                return DriversNearbyResponse(
                        drivers = (0 until parcel.readInt()).mapNotNull {
                            UserLocationModel.CREATOR.createFromParcel(parcel)
                        },
                        region = if (parcel.readInt() == 0) null else RegionModel.CREATOR.createFromParcel(parcel),
                        pois = (0 until parcel.readInt()).map {
                            // Pois were written with writeParcelable, which records the class, so
                            // they are read back with readParcelable and this class loader rather
                            // than with a creator.
                            parcel.readParcelable<LocationInfoModel>(DriversNearbyResponse::class.java.classLoader)
                        } as List<LocationInfoModel>
                )
            }

            override fun newArray(size: Int): Array<DriversNearbyResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(drivers.size)
        drivers.forEach {
            it.writeToParcel(dest, flags)
        }
        // presence flag before the optional region
        if (region == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            region.writeToParcel(dest, flags)
        }
        dest.writeInt(pois.size)
        pois.forEach {
            dest.writeParcelable(it, flags)
        }
    }
}
