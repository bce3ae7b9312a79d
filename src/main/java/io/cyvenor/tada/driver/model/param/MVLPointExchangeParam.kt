/*
 * Wraps a single point value, kept as a string, for a point exchange request, with Gson key point
 * and Parcel support through a nested Creator.
 */
package io.cyvenor.tada.driver.model.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MVLPointExchangeParam(
        @SerializedName("point") val point: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(point)
    }

    class Creator : Parcelable.Creator<MVLPointExchangeParam> {
        /**
         * If the Parcel holds a null string here, the !! throws instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): MVLPointExchangeParam = MVLPointExchangeParam(parcel.readString()!!)
        override fun newArray(size: Int): Array<MVLPointExchangeParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<MVLPointExchangeParam> = Creator()
    }
}
