/*
 * Carries a compressed acceleration payload as raw bytes and passes it through a Parcel as a
 * single length-prefixed byte array.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AccelerationParam (
    var compressedAcceleration: ByteArray = byteArrayOf()
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AccelerationParam> {
        override fun createFromParcel(parcel: Parcel): AccelerationParam {
            // createByteArray reads back the length and bytes that writeByteArray stored.
            return AccelerationParam(parcel.createByteArray()!!)
        }

        override fun newArray(size: Int): Array<AccelerationParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The hash comes from the array's contents, so two params holding identical bytes hash the
     * same.
     */
    override fun hashCode(): Int {
        return compressedAcceleration.contentHashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(compressedAcceleration)
    }
}
