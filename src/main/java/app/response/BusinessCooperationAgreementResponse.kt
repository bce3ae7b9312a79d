package app.response

import android.os.Parcel
import android.os.Parcelable

data class BusinessCooperationAgreementResponse(
    @L6.c_2("id")
    val id: String,
    @L6.c_2("driverId")
    val driverId: String,
    @L6.c_2("fileBody")
    val fileBody: String,
    @L6.c_2("signedYear")
    val signedYear: Int,
    @L6.c_2("region")
    val region: String,
    @L6.c_2("createdAt")
    val createdAt: String,
    @L6.c_2("updatedAt")
    val updatedAt: String,
    @L6.c_2("fileName")
    val fileName: String,
) : Parcelable {
    class BusinessCooperationAgreementResponseCreator : Parcelable.Creator<BusinessCooperationAgreementResponse> {
        /**
         * Each readString()!! throws if the value read is null, so every String field must be
         * non-null when parceled.
         */
        override fun createFromParcel(parcel: Parcel): BusinessCooperationAgreementResponse {
            return BusinessCooperationAgreementResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<BusinessCooperationAgreementResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Field order here must match createFromParcel exactly: eight values, with signedYear the only
     * int, fourth in line. Reordering either side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(driverId)
        dest.writeString(fileBody)
        dest.writeInt(signedYear)
        dest.writeString(region)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(fileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessCooperationAgreementResponse> = BusinessCooperationAgreementResponseCreator()
    }
}
