/*
 * Wraps a DocumentActionType so it can travel as a Parcelable Intent extra. The button text
 * resource is read straight from that action type on each access.
 */
package io.cyvenor.tada.driver.ui.registration.tbl

import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.type.DocumentActionType

data class EntryPoints(val documentActionType: DocumentActionType) : Parcelable {
    val buttonTextRes get() = documentActionType.buttonTextRes

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(documentActionType, flags)
    }

    companion object CREATOR : Parcelable.Creator<EntryPoints> {
        override fun createFromParcel(parcel: Parcel): EntryPoints {
            // Reads back the one parcelable that writeToParcel wrote. The !! throws if the parcel
            // held null.
            return EntryPoints(parcel.readParcelable(EntryPoints::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<EntryPoints?> {
            return arrayOfNulls(size)
        }
    }
}
