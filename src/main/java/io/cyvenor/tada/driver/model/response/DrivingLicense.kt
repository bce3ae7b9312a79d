/*
 * Carries two optional License values and writes them to a Parcel. Each one is preceded by a 0/1
 * presence flag, so a null license survives the round trip.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DrivingLicense(
    @SerializedName("qdl")
    val qdl: License? = null,
    @SerializedName("pdl")
    val pdl: License? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // qdl is written before pdl. The creator builds them in that order, so swapping either
        // side would hand each license the other's data.
        if (this.qdl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.qdl.writeToParcel(parcel, flags)
        }
        if (this.pdl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.pdl.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrivingLicense> =
            object : Parcelable.Creator<DrivingLicense> {
                override fun createFromParcel(parcel: Parcel): DrivingLicense {
                    return DrivingLicense(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // A flag of 1 means a License follows. Its own creator must consume
                            // exactly what License.writeToParcel wrote, or pdl would read from the
                            // wrong position.
                            License.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            License.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<DrivingLicense?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
