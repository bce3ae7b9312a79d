/*
 * Makes DeliveryKeyIn parcelable by hand. writeToParcel writes id and userId first. Before the
 * optional Delivery and before keyInType it writes a 0/1 presence flag. Creator.createFromParcel
 * reads the same values back in exactly that order.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

data class DeliveryKeyIn(
        val id: String = "",
        val userId: String = "",
        val delivery: Delivery? = null,
        val keyInType: Int? = null
        ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryKeyIn> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryKeyIn> {
        /**
         * The !! assertions rely on writeToParcel always writing the two non-null strings first. A
         * parcel not produced by writeToParcel can throw here.
         */
        override fun createFromParcel(source: Parcel): DeliveryKeyIn = DeliveryKeyIn(
                source.readString()!!,
                source.readString()!!,
                source.readInt().let {
                    if (it == 0) null
                    else Delivery.CREATOR.createFromParcel(source)
                },
                source.readInt().let {
                    // The value is read only after a nonzero flag. For example, flag 1 then 3
                    // gives keyInType 3, and flag 0 alone gives null.
                    if (it != 0) source.readInt()
                    else null
                }
        )

        override fun newArray(size: Int): Array<DeliveryKeyIn?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) =
            with(dest) {
                writeString(id)
                writeString(userId)
                if (delivery == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    delivery.writeToParcel(this, flags)
                }
                if (keyInType == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(keyInType)
                }
            }

    override fun describeContents(): Int = 0
}
