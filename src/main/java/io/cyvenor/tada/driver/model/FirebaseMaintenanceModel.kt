/*
 * Holds maintenance settings (two blocking flags, a description, start and estimated end times, a
 * message and a list of allowed IMEI strings) and makes them Parcelable so they can be passed
 * between Android components. writeToParcel writes each nullable field as a presence int, 1 or 0,
 * followed by the value only when it is present. The Parcel constructor reads the fields back in
 * the same order, so any change to one side must be made to the other.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable

data class FirebaseMaintenanceModel(
    val block_app: Boolean? = false,
    val block_ride: Boolean? = false,
    val description: Description? = null,
    val estimated_end_at: Long? = 0L,
    val start_at: Long? = 0L,
    var message: String? = "",
    val imei_white_list: List<String> = listOf()
) : Parcelable {

    /**
     * Each presence int of 0 yields null without reading further; otherwise the value follows. The
     * non-null assertion on the list holds because writeToParcel always writes the non-nullable
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { Description.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString(),
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, block_app = true writes 1 then 1, false writes 1 then 0, and null writes a
        // single 0.
        block_app?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        block_ride?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The description writes its own fields after the flag, so Description's CREATOR must read
        // exactly what its writeToParcel writes.
        description?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        estimated_end_at?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        start_at?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(message)
        parcel.writeStringList(imei_white_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirebaseMaintenanceModel> {
        override fun createFromParcel(parcel: Parcel): FirebaseMaintenanceModel {
            return FirebaseMaintenanceModel(parcel)
        }

        override fun newArray(size: Int): Array<FirebaseMaintenanceModel?> {
            return arrayOfNulls(size)
        }
    }


}
