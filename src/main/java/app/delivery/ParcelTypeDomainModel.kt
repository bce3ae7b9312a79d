/*
 * Holds a parcel type's id and display text and implements Parcelable so Android can pass it
 * between components.
 */
package app.delivery

import android.os.Parcel
import android.os.Parcelable

data class ParcelTypeDomainModel(val id : String,
                                 val text : String): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest : Parcel, flags: Int) {
       // createFromParcel reads the two strings back in this same order, so id must stay written
       // before text.
       dest.writeString(id)
       dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ParcelTypeDomainModel>{
        override fun newArray(size: Int)               = arrayOfNulls<ParcelTypeDomainModel>(size)
        /**
         * Both reads use !!, so a parcel holding null for either string throws here.
         */
        override fun createFromParcel(parcel: Parcel) =  ParcelTypeDomainModel(parcel.readString()!!, parcel.readString()!!)
    }

    override fun toString() : String {
        return StringBuilder("ParcelTypeDomainModel")
            .append("(id=")
            .append(id)
            .append(", text=")
            .append(text)
            .append(")").toString()
    }
}
