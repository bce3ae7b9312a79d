/*
 * Parcelable holder for a document action type, exposing that type's button text resource.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate

import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.type.DocumentActionType

data class EntryPoints(val documentActionType: DocumentActionType) : Parcelable {

    val buttonTextRes: Int
        get() = documentActionType.buttonTextRes

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the action type is written, so createFromParcel must read exactly that one
        // Parcelable back.
        parcel.writeParcelable(documentActionType, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EntryPoints> {
            // The non-null assertion throws if the parcel holds no action type.
            override fun createFromParcel(parcel: Parcel) = EntryPoints(
                parcel.readParcelable(EntryPoints::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<EntryPoints?> = arrayOfNulls(size)
        }
    }
}
