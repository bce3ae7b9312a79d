/*
 * Holds one hourly rental booking, parsed by Gson from the JSON names in the annotations and
 * passed between Android components as a Parcelable. Status and rental company arrive as raw
 * values and are turned into enums only when read, through the two getters. writeToParcel and the
 * creator must handle all fifteen fields in the same order with the same null flags, or every
 * later field is read from the wrong slot.
 */
package app.checkbooking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HourlyRentalApprovedResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("requestPlate") val requestPlate: String? = null,
    @SerializedName("status") val _status: Int? = null,
    /**
     * 부정이용 여부
     */
    @SerializedName("fraud") val fraud: Boolean? = null,
    @SerializedName("fraudReason") val fraudReason: String? = null,
    @SerializedName("rentalCompany") val _rentalCompany: String? = null,
    @SerializedName("maker") val maker: String? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("carType") val carType: Int? = null,
    @SerializedName("bookingConfirmationImage") val bookingConfirmationImage: String? = null,
    @SerializedName("bookingConfirmationNumber") val bookingConfirmationNumber: String? = null,
    @SerializedName("phDecalImage") val phDecalImage: String? = null,
    @SerializedName("rentalStartAt") val rentalStartAt: String? = null,
    @SerializedName("rentalEndAt") val rentalEndAt: String? = null,
) : Parcelable {
    /**
     * Recomputed on each access; a null or unrecognized code yields EXPIRED, so this is never
     * null.
     */
    val status: BookingStatus
        get() = BookingStatus.fromValue(_status)
    /**
     * Null when the company name is missing or matches no constant; the match ignores case.
     */
    val rentalCompany: RentalCompany?
        get() = RentalCompany.fromName(_rentalCompany)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.requestPlate)
        // Nullable numbers are written as a presence flag, 0 for null, or 1 followed by the value,
        // because a bare writeInt cannot hold null.
        if (this._status == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(this._status) }
        // fraud is written as the flag and then 1 for true or 0 for false, so true becomes the
        // ints 1, 1 and false becomes 1, 0.
        if (this.fraud == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (this.fraud) 1 else 0) }
        parcel.writeString(this.fraudReason)
        parcel.writeString(this._rentalCompany)
        parcel.writeString(this.maker)
        parcel.writeString(this.model)
        parcel.writeString(this.color)
        if (this.carType == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(this.carType) }
        parcel.writeString(this.bookingConfirmationImage)
        parcel.writeString(this.bookingConfirmationNumber)
        parcel.writeString(this.phDecalImage)
        parcel.writeString(this.rentalStartAt)
        parcel.writeString(this.rentalEndAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyRentalApprovedResponse> = HourlyRentalApprovedResponseCreator()
    }

    class HourlyRentalApprovedResponseCreator : Parcelable.Creator<HourlyRentalApprovedResponse> {
        override fun createFromParcel(source: Parcel): HourlyRentalApprovedResponse {
            // Arguments follow the constructor order, which is also the write order. Each flag is
            // read before its value, so a flag of 0 consumes no further int.
            return HourlyRentalApprovedResponse(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<HourlyRentalApprovedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
