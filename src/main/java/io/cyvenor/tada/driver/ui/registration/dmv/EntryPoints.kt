/*
 * Wraps a DocumentActionType so it can travel as a Parcelable Intent extra and exposes that type's
 * button text resource. The parcel holds only the nested parcelable, which CREATOR reads back with
 * this class's loader.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import io.cyvenor.tada.driver.model.type.DocumentActionType

data class EntryPoints(val documentActionType: DocumentActionType) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(documentActionType, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EntryPoints> {
        override fun createFromParcel(parcel: Parcel): EntryPoints {
            // The `!!` throws if the parcel held null, so a wrapper is never built without a type.
            return EntryPoints(parcel.readParcelable(EntryPoints::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<EntryPoints?> {
            return arrayOfNulls(size)
        }
    }

    @StringRes fun getButtonTextRes(): Int = documentActionType.buttonTextRes
}
