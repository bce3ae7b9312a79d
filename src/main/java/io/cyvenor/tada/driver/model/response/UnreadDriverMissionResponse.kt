/*
 * Reports whether unread missions exist and lists their string ids, as mapped from JSON by Gson,
 * and makes the result parcelable. The boolean travels as an int flag and the ids as a string
 * list, and they are read back in that order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class UnreadDriverMissionResponse(
    @SerializedName("exist")
    val exist: Boolean,
    @SerializedName("unreadMissionIds")
    val unreadMissionIds: List<String>,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnreadDriverMissionResponse> = Creator()
    }

    class Creator : Parcelable.Creator<UnreadDriverMissionResponse> {

        override fun createFromParcel(parcel: Parcel): UnreadDriverMissionResponse {
            return UnreadDriverMissionResponse(
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<UnreadDriverMissionResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (exist) 1 else 0)
        dest.writeStringList(unreadMissionIds)
    }
}
