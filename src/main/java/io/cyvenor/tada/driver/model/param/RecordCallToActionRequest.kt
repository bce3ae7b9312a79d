/*
 * Wraps one button identifier, sent as a JSON field and passed as a Parcelable holding that single
 * string.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RecordCallToActionRequest(@SerializedName("buttonIdentifier") val buttonIdentifier : String) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonIdentifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordCallToActionRequest> {
        override fun createFromParcel(parcel: Parcel): RecordCallToActionRequest {
            // The !! throws NullPointerException if the parcel holds a null string, because
            // buttonIdentifier is non-null.
            return RecordCallToActionRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecordCallToActionRequest?> {
            return arrayOfNulls(size)
        }
    }




}
