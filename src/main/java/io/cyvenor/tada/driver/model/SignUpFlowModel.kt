/*
 * Accumulates optional sign-up choices, such as driver type, region, city, login identifier,
 * Google account and taxi type, and carries them across Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and Creator reads them back in the same
 * sequence. Any new field therefore has to be added to both at the same position.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

data class SignUpFlowModel(
    @SerializedName("driverType")
    val driverType: DriverType? = null,
    @SerializedName("country")
    val country: RegionConfiguration? = null,
    @SerializedName("regionId")
    val regionId: Long? = null,
    @SerializedName("cityCode")
    val cityCode: String? = null,
    @SerializedName("cityId")
    val cityId: Long? = null,
    @SerializedName("taxiCompany")
    val taxiCompany: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("loginType")
    val loginType: IdentifierType? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("googleToken")
    val googleToken: GoogleSignInAccount? = null,
    @SerializedName("taxiType")
    val taxiType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Nullable enums and Longs get a presence int first: 0 alone for null, or 1 followed by
        // the enum's name or the long value.
        driverType?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)

        country?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)

        regionId?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)

        // Strings are written directly because writeString accepts null and readString returns it.
        writeString(cityCode)

        cityId?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)

        writeString(taxiCompany)
        writeString(phone)

        loginType?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)

        writeString(identifier)
        // The Google account goes in as a nested Parcelable, which may be null, and is read back
        // with this class's class loader.
        writeParcelable(googleToken, flags)
        writeString(taxiType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SignUpFlowModel> {
        override fun createFromParcel(parcel: Parcel): SignUpFlowModel = SignUpFlowModel(
            parcel.readInt().let { if (it == 0) null else DriverType.valueOf(parcel.readString()!!) },
            parcel.readInt()
                .let { if (it == 0) null else RegionConfiguration.valueOf(parcel.readString()!!) },
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else IdentifierType.valueOf(parcel.readString()!!) },
            parcel.readString(),
            parcel.readParcelable(SignUpFlowModel::class.java.classLoader),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SignUpFlowModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpFlowModel> = Creator()
    }
}
