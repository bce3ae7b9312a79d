/*
 * Holds one business cooperation agreement record, read from JSON by Gson using the SerializedName
 * keys, and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * eight values in constructor order. The nested creator, found through the static CREATOR field,
 * reads them back in that same order to build a new instance.
 */
package app.response

import android.os.Parcel
import android.os.Parcelable

data class BusinessCooperationAgreementResponse(
    @com.google.gson.annotations.SerializedName("id")
    val id: String,
    @com.google.gson.annotations.SerializedName("driverId")
    val driverId: String,
    @com.google.gson.annotations.SerializedName("fileBody")
    val fileBody: String,
    @com.google.gson.annotations.SerializedName("signedYear")
    val signedYear: Int,
    @com.google.gson.annotations.SerializedName("region")
    val region: String,
    @com.google.gson.annotations.SerializedName("createdAt")
    val createdAt: String,
    @com.google.gson.annotations.SerializedName("updatedAt")
    val updatedAt: String,
    @com.google.gson.annotations.SerializedName("fileName")
    val fileName: String,
) : Parcelable {
    class BusinessCooperationAgreementResponseCreator : Parcelable.Creator<BusinessCooperationAgreementResponse> {
        override fun createFromParcel(parcel: Parcel): BusinessCooperationAgreementResponse {
            // Reads must follow the write order exactly. Every property is non-null, so a string
            // read back as null fails at !! with a NullPointerException.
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
     * Any change to which fields are written, or to their order, needs the same change in
     * createFromParcel, or later values are read from the wrong slots.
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
