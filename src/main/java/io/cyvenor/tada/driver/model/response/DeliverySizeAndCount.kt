/*
 * Pairs an optional size label with a count, read by Gson and made Parcelable with a fixed
 * two-field layout.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DeliverySizeAndCount(
    @SerializedName("size") val size: String? = null,
    @SerializedName("count") val count: Int
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliverySizeAndCount> = Creator()
    }

    class Creator : Parcelable.Creator<DeliverySizeAndCount> {
        /**
         * Reads size then count, the order writeToParcel writes them; readString may return null,
         * which the nullable size accepts.
         */
        override fun createFromParcel(parcel: Parcel) = DeliverySizeAndCount(
            size = parcel.readString(),
            count = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<DeliverySizeAndCount>(size)
    }
    
    override fun describeContents() = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(size)
        dest.writeInt(count)
    }
}
