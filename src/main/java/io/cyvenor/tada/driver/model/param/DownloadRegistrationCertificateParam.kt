/*
 * Holds an optional email address sent under the JSON key "email" and makes it Parcelable as a
 * single string. createFromParcel must read exactly what writeToParcel writes.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DownloadRegistrationCertificateParam(
    @SerializedName("email") val email: String?
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // dest is declared non-null, so this block always runs and writes the email, null
        // included.
        dest?.let {
            dest.writeString(email)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadRegistrationCertificateParam> {
        override fun createFromParcel(parcel: Parcel): DownloadRegistrationCertificateParam {
            return DownloadRegistrationCertificateParam(parcel.readString())
        }

        override fun newArray(size: Int): Array<DownloadRegistrationCertificateParam?> {
            return arrayOfNulls(size)
        }
    }
}
