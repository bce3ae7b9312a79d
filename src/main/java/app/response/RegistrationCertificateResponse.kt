/*
 * Carries the registration certificate state from a Gson-parsed JSON response and makes it
 * Parcelable for passing between Android components. The two flags are stored as ints and the four
 * optional strings as plain strings, all written and read back in one fixed order.
 */
package app.response

import android.os.Parcel
import android.os.Parcelable

data class RegistrationCertificateResponse (
    @com.google.gson.annotations.SerializedName("visible")
    val visible: Boolean,
    @com.google.gson.annotations.SerializedName("grayOut")
    val grayOut: Boolean,
    @com.google.gson.annotations.SerializedName("status")
    val status: String?,
    @com.google.gson.annotations.SerializedName("remark")
    val remark: String?,
    @com.google.gson.annotations.SerializedName("approvedAt")
    val approvedAt: String?,
    @com.google.gson.annotations.SerializedName("mail")
    val mail: String?
) : Parcelable {
    class RegistrationCertificateResponseCreator : Parcelable.Creator<RegistrationCertificateResponse> {
        override fun createFromParcel(parcel: Parcel): RegistrationCertificateResponse {
            // Each flag comes back as true for any nonzero int. The strings are read without !!,
            // so a null written by writeToParcel comes back as null instead of throwing.
            return RegistrationCertificateResponse(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RegistrationCertificateResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True is written as 1 and false as 0, which matches the nonzero test on read.
        dest.writeInt(if (visible) 1 else 0)
        dest.writeInt(if (grayOut) 1 else 0)
        dest.writeString(status)
        dest.writeString(remark)
        dest.writeString(approvedAt)
        dest.writeString(mail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationCertificateResponse> = RegistrationCertificateResponseCreator()
    }
}
