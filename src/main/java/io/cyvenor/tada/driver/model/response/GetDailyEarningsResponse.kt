/*
 * Holds a ride count and an earning amount read from JSON, and carries them through a Parcel as an
 * int followed by a double.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetDailyEarningsResponse(
    @SerializedName("ridesCount")
    val ridesCount: Int,
    @SerializedName("earning")
    val earning: Double
) : Parcelable {
    class Creator : Parcelable.Creator<GetDailyEarningsResponse> {
        /**
         * Reads in the order writeToParcel writes: the int first, then the double; reading them
         * the other way round would misread the bytes.
         */
        override fun createFromParcel(parcel: Parcel): GetDailyEarningsResponse =
            GetDailyEarningsResponse(
                parcel.readInt(),
                parcel.readDouble()
            )

        override fun newArray(size: Int): Array<GetDailyEarningsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GetDailyEarningsResponse> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ridesCount)
        dest.writeDouble(earning)
    }
}
