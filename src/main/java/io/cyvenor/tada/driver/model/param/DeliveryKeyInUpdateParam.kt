/*
 * Carries the recipient, destination, price and comment fields of a delivery update, tagged with
 * SerializedKey names, so Android can pass it between components as a Parcelable. writeToParcel
 * writes the fields in constructor order, and Creator.createFromParcel reads them back in that
 * same order. Any field that is added, removed or reordered must change in both places together.
 * Strings are written directly, while each nullable Double, Int or Boolean writes a flag int
 * before its value.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

/**
 * The first eight fields must be passed explicitly, and the last six default to null, but every
 * field may hold null.
 */
data class DeliveryKeyInUpdateParam(
        @field:SerializedKey("userToName") val userToName: String?,
        @field:SerializedKey("userToPhone") val userToPhone: String?,
        @field:SerializedKey("locationToName") val locationToName: String?,
        @field:SerializedKey("locationToAddress") val locationToAddress: String?,
        @field:SerializedKey("locationToLat") val locationToLat: Double?,
        @field:SerializedKey("locationToLng") val locationToLng: Double?,
        @field:SerializedKey("locationToOutOfCity") val locationToOutOfCity: Boolean?,
        @field:SerializedKey("locationToGooglePlaceId") val locationToGooglePlaceId: String?,
        @field:SerializedKey("priceParcel") val priceParcel: Double? = null,
        @field:SerializedKey("priceParcelCurrency") val priceParcelCurrency: String? = null,
        @field:SerializedKey("priceParcelType") val priceParcelType: Int? = null,
        @field:SerializedKey("priceDeliveryType") val priceDeliveryType: Int? = null,
        @field:SerializedKey("commentToDriver") val commentToDriver: String? = null,
        @field:SerializedKey("commentFromAdmin") val commentFromAdmin: String? = null
) : Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryKeyInUpdateParam> = Creator()
    }

    // Each read mirrors a step in writeToParcel, so treating a flag as a value shifts every later
    // field. For example, a null locationToLat takes one int (0) and no double, so the next read
    // is locationToLng's flag.
    class Creator : Parcelable.Creator<DeliveryKeyInUpdateParam> {
        // Nullable numbers and booleans are preceded by a presence flag (0 = null)
        override fun createFromParcel(source: Parcel) = DeliveryKeyInUpdateParam(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<DeliveryKeyInUpdateParam>(size)
    }
    // Returns 0 because no field holds a file descriptor.
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userToName)
        dest.writeString(userToPhone)
        dest.writeString(locationToName)
        dest.writeString(locationToAddress)

        // A value of 12.5 writes 1 and then 12.5, while null writes only 0.
        if (locationToLat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(locationToLat)
        }

        if (locationToLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(locationToLng)
        }

        if (locationToOutOfCity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int after its flag, so a present false writes 1 and then
            // 0.
            dest.writeInt(if (locationToOutOfCity) 1 else 0)
        }

        dest.writeString(locationToGooglePlaceId)

        if(priceParcel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(priceParcel)
        }

        dest.writeString(priceParcelCurrency)

        if(priceParcelType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceParcelType)
        }

        if(priceDeliveryType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceDeliveryType)
        }

        dest.writeString(commentToDriver)
        dest.writeString(commentFromAdmin)
    }
}
