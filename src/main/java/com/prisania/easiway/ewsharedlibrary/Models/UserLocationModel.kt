package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * A user's position on the map: latitude, longitude and the bearing in degrees, as the ride
 * tree sends them in a "lat,lng,bearing" string. The parcel holds the three doubles in that order.
 */
data class UserLocationModel(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("bearing")
    val bearing: Double = 0.0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserLocationModel> {
        override fun createFromParcel(parcel: Parcel): UserLocationModel {
            return UserLocationModel(parcel.readDouble(), parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<UserLocationModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeDouble(bearing)
    }
}
