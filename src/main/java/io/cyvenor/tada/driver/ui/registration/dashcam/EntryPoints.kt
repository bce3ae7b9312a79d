/*
 * Wraps a DocumentActionType so it can be passed as an intent extra. writeToParcel writes the
 * single field and EntryPointsCreator reads it back, so the two sides must stay in step.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.type.DocumentActionType

data class EntryPoints(val documentActionType: DocumentActionType) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(documentActionType, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryPoints> = EntryPointsCreator()
    }

    class EntryPointsCreator : Parcelable.Creator<EntryPoints> {
        override fun createFromParcel(parcel: Parcel): EntryPoints {
            // The !! throws if the parcel holds null instead of an action type.
            return EntryPoints(
                documentActionType = parcel.readParcelable(EntryPoints::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<EntryPoints?> {
            return arrayOfNulls(size)
        }
    }

    val buttonTextRes: Int
        get() = documentActionType.buttonTextRes
}
