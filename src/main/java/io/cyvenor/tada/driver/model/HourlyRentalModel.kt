/*
 * Holds an hourly rental record that Gson fills from the JSON keys named in the annotations, and
 * that can be passed between Android components as a Parcel. The parcel is read back by position,
 * so writeToParcel and createFromParcel must handle the fields in the same order. Nullable strings
 * use writeString and readString, which carry null themselves. Nullable Int and Boolean fields are
 * written as a 0 or 1 presence marker, followed by the value only when it is present.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.model.type.HourlyRentalStatus

data class HourlyRentalModel(
        @SerializedName("requestPlate") val requestPlate: String? = null,
        @SerializedName("status") val _status: Int? = null,
        @SerializedName("fraud") val fraud: Boolean? = null,
        @SerializedName("fraudReason") val fraudReason: String? = null,
        @SerializedName("rentalCompany") val rentalCompany: String? = null,
        @SerializedName("maker") val maker: String? = null,
        @SerializedName("model") val model: String? = null,
        @SerializedName("color") val color: String? = null,
        @SerializedName("carType") val carType: Int? = null,
        @SerializedName("bookingConfirmationImage") val bookingConfirmationImage: String? = null,
        @SerializedName("bookingConfirmationNumber") val bookingConfirmationNumber: String? = null,
        @SerializedName("phDecalImage") val phDecalImage: String? = null,
        @SerializedName("rentalStartAt") val rentalStartAt: String? = null,
        @SerializedName("rentalEndAt") val rentalEndAt: String? = null
): Parcelable {

    /**
     * Mapped from _status through HourlyRentalStatus.fromValue on every access and has no backing
     * field, so only _status is parcelled.
     */
    val status: HourlyRentalStatus?
        get() { return HourlyRentalStatus.fromValue(_status) }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestPlate)
        // Presence marker: status 3 is written as 1 then 3, and null as a lone 0; createFromParcel
        // reads the marker first and reads a value only after a nonzero marker.
        _status?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        fraud?.let {
            out.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, after its own presence
            // marker.
            out.writeInt(if (it) 1 else 0)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(fraudReason)
        out.writeString(rentalCompany)
        out.writeString(maker)
        out.writeString(model)
        out.writeString(color)
        carType?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(bookingConfirmationImage)
        out.writeString(bookingConfirmationNumber)
        out.writeString(phDecalImage)
        out.writeString(rentalStartAt)
        out.writeString(rentalEndAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourlyRentalModel> {
        override fun createFromParcel(parcel: Parcel): HourlyRentalModel {
            // Arguments follow writeToParcel's order; a field added or moved in only one of the
            // two places shifts every later read onto the wrong value.
            return HourlyRentalModel(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HourlyRentalModel?> {
            return arrayOfNulls(size)
        }
    }
}
