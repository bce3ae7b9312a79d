/*
 * Carries an hourly rental record's fields and lets it cross Android Parcel boundaries.
 * writeToParcel writes the fields in declaration order and the CREATOR companion reads them back
 * in that same order, so the two must change together. The raw _status and _rentalCompany values
 * are what get stored, and they are turned into BookingStatus and RentalCompany on each access.
 */
package booking

import android.os.Parcel
import android.os.Parcelable
import app.checkbooking.BookingStatus
import app.checkbooking.RentalCompany

data class HourlyRentalDomainModel(val id: String?,
                                   val requestPlate: String?,
                                   val _status: Int?,
                                   val fraud: Boolean?,
                                   val fraudReason: String?,
                                   val _rentalCompany: String?,
                                   val maker: String?,
                                   val model: String?,
                                   val color: String?,
                                   val carType: Int?,
                                   val bookingConfirmationImage: String?,
                                   val bookingConfirmationNumber: String?,
                                   val phDecalImage: String?,
                                   val rentalStartAt: String?,
                                   val rentalEndAt: String?) : Parcelable {

    /**
     * Recomputed from _status on every read; only the raw Int is written to the parcel.
     */
    val status get() = BookingStatus.fromValue(_status)

    val rentalCompany get() = RentalCompany.fromName(_rentalCompany)

    /**
     * Strings are written directly; each nullable Int or Boolean is written as a presence flag (0
     * absent, 1 present) followed by the value. Adding or reordering a field here without the same
     * change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(requestPlate)
        if (_status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For _status = 3 this writes 1 then 3; for null only the single 0 was written above.
            dest.writeInt(_status)
        }
        if (fraud == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean travels as an Int: true as 1 and false as 0, read back as value != 0.
            dest.writeInt(if (fraud) 1 else 0)
        }

        dest.writeString(fraudReason)
        dest.writeString(_rentalCompany)
        dest.writeString(maker)
        dest.writeString(model)
        dest.writeString(color)
        if (carType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(carType)
        }
        dest.writeString(bookingConfirmationImage)
        dest.writeString(bookingConfirmationNumber)
        dest.writeString(phDecalImage)
        dest.writeString(rentalStartAt)
        dest.writeString(rentalEndAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HourlyRentalDomainModel> {
        override fun createFromParcel(parcel: Parcel): HourlyRentalDomainModel {
            // Nullable values are preceded by a presence flag
            return HourlyRentalDomainModel(
                    parcel.readString(),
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
                    parcel.readString())
        }

        /**
         * Returns an array of nulls of the requested length for Parcel to fill when reading typed
         * arrays.
         */
        override fun newArray(size: Int): Array<HourlyRentalDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
