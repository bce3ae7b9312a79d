/*
 * Holds a delivery id and its status logs, read by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel share one layout: the id,
 * then the log count, then each log. A change to either side must be mirrored in the other.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DeliveryProgress(
    @SerializedName("id") val id: String,
    @SerializedName("statusLogs") val statusLogs: List<DeliveryStatusLog> = ArrayList()
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryProgress> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryProgress> {
        override fun createFromParcel(parcel: Parcel): DeliveryProgress {
            // The !! throws on a null string; writeToParcel always writes the non-null id here.
            val id = parcel.readString()!!
            val size = parcel.readInt()
            val statusLogs = ArrayList<DeliveryStatusLog>(size)
            for (index in 0 until size) {
                // Each log reads its own fields through DeliveryStatusLog's layout, so that class
                // fixes how far each step advances.
                statusLogs.add(DeliveryStatusLog.CREATOR.createFromParcel(parcel))
            }
            return DeliveryProgress(id, statusLogs)
        }

        override fun newArray(size: Int) = arrayOfNulls<DeliveryProgress>(size)
    }
    
    override fun describeContents() = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        
        // Count first, then each log in order
        statusLogs.let {
            dest.writeInt(it.size)
            it.forEach { log -> log.writeToParcel(dest, flags) }
        }
    }
}
