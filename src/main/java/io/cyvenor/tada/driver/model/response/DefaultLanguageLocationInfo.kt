/*
 * Both fields are optional and default to null, and a Parcel round-trip keeps nulls because
 * writeString and readString pass null through.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * location의 default language 이름과 주소를 담을 객체
 */
data class DefaultLanguageLocationInfo(
        @SerializedName("name") val name: String? = null,
        @SerializedName("address") val address: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order, name then address, must match the order of the constructor arguments in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(address)
    }

    class Creator : Parcelable.Creator<DefaultLanguageLocationInfo> {
        /**
         * No !! is applied, so either field may come back null.
         */
        override fun createFromParcel(parcel: Parcel): DefaultLanguageLocationInfo = DefaultLanguageLocationInfo(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<DefaultLanguageLocationInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultLanguageLocationInfo> = Creator()
    }
}
