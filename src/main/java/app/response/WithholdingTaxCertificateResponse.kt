/*
 * Maps a withholding tax certificate entry from JSON through Gson and makes it Parcelable. It
 * writes id, driverId, documentYear and region in that order and rebuilds them in the same order
 * through the static CREATOR.
 */
package app.response

import android.os.Parcel
import android.os.Parcelable

data class WithholdingTaxCertificateResponse (
    @com.google.gson.annotations.SerializedName("id")
    val id: String,

    @com.google.gson.annotations.SerializedName("driverId")
    val driverId: String,

    @com.google.gson.annotations.SerializedName("documentYear")
    val documentYear: Int,

    @com.google.gson.annotations.SerializedName("region")
    val region: String,
) : Parcelable {
    class WithholdingTaxCertificateResponseCreator : Parcelable.Creator<WithholdingTaxCertificateResponse> {
        override fun createFromParcel(parcel: Parcel): WithholdingTaxCertificateResponse {
            // Values are read in the write order. A null read at any of the three string slots
            // makes !! throw.
            return WithholdingTaxCertificateResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WithholdingTaxCertificateResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(driverId)
        dest.writeInt(documentYear)
        dest.writeString(region)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android looks up by name to
         * unparcel this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WithholdingTaxCertificateResponse> = WithholdingTaxCertificateResponseCreator()
    }
}
