/*
 * Holds device and app registration details, with Gson JSON names taken from SerializedName, and
 * moves them through an Android Parcel. Nine strings, the rooted flag and the advertising id are
 * written and read back in declaration order, so any field added or moved must change in both
 * methods.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * This is a plain class rather than a data class, so instances compare by identity.
 */
class RegisterMobileParam(
    @SerializedName("token") val token: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("os") val os: String? = null,
    @SerializedName("osSubType") val osSubType: String? = null,
    @SerializedName("osVersion") val osVersion: String? = null,
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("appType") val appType: String? = null,
    @SerializedName("appVersion") val appVersion: String? = null,
    @SerializedName("imei") val imei: String? = null,
    @SerializedName("rooted") val rooted: Boolean? = null,
    @SerializedName("advertisingId") val advertisingId: String? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterMobileParam> =
            object : Parcelable.Creator<RegisterMobileParam> {
                override fun createFromParcel(source: Parcel): RegisterMobileParam = RegisterMobileParam(source)
                override fun newArray(size: Int): Array<RegisterMobileParam?> = arrayOfNulls(size)
            }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(locale)
        dest.writeString(os)
        dest.writeString(osSubType)
        dest.writeString(osVersion)
        dest.writeString(deviceName)
        dest.writeString(appType)
        dest.writeString(appVersion)
        dest.writeString(imei)
        // A null rooted flag writes a single 0, so the reader must not read a second int in that
        // case.
        if (rooted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (rooted) 1 else 0)
        }
        // This is written after the rooted ints, matching the last read in the constructor.
        dest.writeString(advertisingId)
    }
}
