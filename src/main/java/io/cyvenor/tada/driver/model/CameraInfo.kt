/*
 * Parcelable holder for whether the front camera is in use and a rotation value. The flag is
 * written as int 1 or 0 before the float, and createFromParcel must read them in that order.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable

data class CameraInfo(
    val isFrontCamera: Boolean = false,
    val rotationValue: Float = 0F

): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isFrontCamera) 1 else 0)
        dest.writeFloat(rotationValue)
    }

    override fun describeContents(): Int {
       return 0
    }

    class Creator : Parcelable.Creator<CameraInfo> {
        override fun createFromParcel(parcel: Parcel): CameraInfo {
            // Reads in write order: the int flag first, where any non-zero value means true, then
            // the float.
            return CameraInfo(
                parcel.readInt() != 0,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CameraInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraInfo> = Creator()
    }
}
