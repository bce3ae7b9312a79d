/*
 * Approval states, each with a matching string value, looked up from that string and passed
 * through a Parcel by constant name.
 */
package app.driver.features

import android.os.Parcel
import android.os.Parcelable

enum class ApprovalStatus(val value: String): Parcelable {
    IDLE("IDLE"),

    IN_REVIEW("IN_REVIEW"),

    APPROVED("APPROVED"),

    REJECTED("REJECTED"),

    EXPIRED("EXPIRED");

    companion object {
        private val valuesByValue = entries.associateBy { it.value }
        /**
         * Returns null for a null or unknown string instead of throwing.
         */
        fun fromValue(value: String?) = valuesByValue[value]
        @JvmField
        val CREATOR: Parcelable.Creator<ApprovalStatus> = ApprovalStatusCreator()
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
    class ApprovalStatusCreator : Parcelable.Creator<ApprovalStatus> {
        // Reads back the name that writeToParcel wrote; a null or unknown string throws.
        override fun createFromParcel(parcel: Parcel) = ApprovalStatus.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ApprovalStatus?>(size)
    }
}
