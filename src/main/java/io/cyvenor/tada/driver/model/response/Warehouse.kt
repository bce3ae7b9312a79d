/*
 * Holds warehouse data parsed from JSON by Gson and passes it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must follow the same field order, with
 * the nested Location parcelled inline between the two flags and timeCreated.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Warehouse(
    @SerializedName("id")
    val id:String,
    @SerializedName("name")
    var name:String,
    @SerializedName("region")
    val region:String,
    @SerializedName("regionPrimary")
    var regionPrimary:Boolean,
    @SerializedName("available")
    var available:Boolean,
    @SerializedName("location")
    var location:Location,
    @SerializedName("timeCreated")
    val timeCreated:String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(region)
        // Each flag is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if(regionPrimary)1 else 0)
        parcel.writeInt(if(available)1 else 0)
        location.writeToParcel(parcel,flags)
        parcel.writeString(timeCreated)
    }

    companion object CREATOR : Parcelable.Creator<Warehouse> {
        override fun createFromParcel(parcel: Parcel): Warehouse {
            // Arguments are read in the order writeToParcel wrote them, and a null string at any
            // position makes !! throw NullPointerException.
            return Warehouse(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt() !=0,parcel.readInt() !=0, parcelableCreator<Location>().createFromParcel(parcel), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Warehouse?> {
            return  arrayOfNulls(size)
        }


    }


}
