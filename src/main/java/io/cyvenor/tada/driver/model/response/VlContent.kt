/*
 * Holds three nullable strings parsed from JSON by Gson and passes them between Android components
 * as a Parcelable, so missing keys and nulls survive both paths.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class VlContent(
    @SerializedName("expiryDate")
    val expiryDate:String?=null,
    @SerializedName("licenseNumber")
    val licenseNumber:String?=null,
    @SerializedName("status")
    val status:String?=null
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so reordering either side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expiryDate)
        parcel.writeString(licenseNumber)
        parcel.writeString(status)
    }


    companion object CREATOR : Parcelable.Creator<VlContent> {
        override fun createFromParcel(parcel: Parcel): VlContent {
            return VlContent(parcel.readString(),parcel.readString(),parcel.readString() )
        }

        override fun newArray(size: Int): Array<VlContent?> {
            return arrayOfNulls(size)
        }
    }


}
