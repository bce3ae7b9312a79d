/*
 * Holds optional driver profile fields, emergency contact details and two advertising consent
 * flags, serialized under the annotated keys and passable as a Parcelable. writeToParcel writes
 * the nine strings in declaration order, followed by the two Booleans. Creator.createFromParcel
 * reads them back by position in that same order, so reordering or adding a field means changing
 * both sides together.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class UpdateDriverParam(
    @SerializedKey("firstName")
    val firstName: String? = null,
    @SerializedKey("lastName")
    val lastName: String? = null,
    @SerializedKey("phone")
    val phone: String? = null,
    @SerializedKey("email")
    val email: String? = null,
    @SerializedKey("gender")
    val gender: String? = null,
    @SerializedKey("birth")
    val birth: String? = null,
    @SerializedKey("emergencyContactName")
    val emergencyContactName: String? = null,
    @SerializedKey("emergencyContactPhone")
    val emergencyContactPhone: String? = null,
    @SerializedKey("emergencyContactRelation")
    val emergencyContactRelation: String? = null,
    @SerializedKey("adPushAgreed")
    val adPushAgreed: Boolean? = null,
    @SerializedKey("adEmailAgreed")
    val adEmailAgreed: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(gender)
        dest.writeString(birth)
        dest.writeString(emergencyContactName)
        dest.writeString(emergencyContactPhone)
        dest.writeString(emergencyContactRelation)
        // A leading 0/1 flag marks whether each nullable Boolean follows
        if (adPushAgreed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Each non-null Boolean takes two ints: the presence flag, then 1 for true or 0 for
            // false. For example, false writes 1, 0 and true writes 1, 1, while null writes a
            // single 0.
            dest.writeInt(if (adPushAgreed) 1 else 0)
        }
        if (adEmailAgreed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (adEmailAgreed) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UpdateDriverParam> {
        /**
         * Kotlin evaluates these arguments left to right, so the constructor parameter order must
         * match the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): UpdateDriverParam = UpdateDriverParam(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else readInt() != 0 },
            parcel.run { if (readInt() == 0) null else readInt() != 0 }
        )

        override fun newArray(size: Int): Array<UpdateDriverParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateDriverParam> = Creator()
    }
}
