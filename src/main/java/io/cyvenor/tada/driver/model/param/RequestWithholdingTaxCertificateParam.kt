/*
 * Describes a withholding tax certificate request that Gson maps to JSON and Android can pass
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because a Parcel stores no field names. On read, only email may be null; the other strings are
 * asserted non-null.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RequestWithholdingTaxCertificateParam(
    @SerializedName("certificateId")
    val certificateId: String,
    @SerializedName("driverId")
    val driverId: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("region")
    val region: String,
    @SerializedName("targetDocumentYear")
    val targetDocumentYear: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certificateId)
        parcel.writeString(driverId)
        parcel.writeString(email)
        parcel.writeString(region)
        parcel.writeInt(targetDocumentYear)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestWithholdingTaxCertificateParam> =
            object : Parcelable.Creator<RequestWithholdingTaxCertificateParam> {
                override fun createFromParcel(parcel: Parcel): RequestWithholdingTaxCertificateParam {
                    // Reads in write order: certificateId, driverId, email, region, then year. A
                    // null in any non-null string slot throws a NullPointerException through the
                    // !! assertion.
                    return RequestWithholdingTaxCertificateParam(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RequestWithholdingTaxCertificateParam?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
