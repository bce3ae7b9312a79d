/*
 * Holds optional ride-type settings read from JSON through Gson, all nullable, and copies them
 * through an Android Parcel. writeToParcel puts each nullable number or boolean behind a presence
 * int (0 for null, 1 followed by the value). The nested Creator reads the fields back in the same
 * order to rebuild an equal instance. The static CREATOR field is how the Parcel machinery finds
 * that Creator.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RideTypeData(

    @SerializedName("adAutoCancelTimeLimitSeconds")
    val adAutoCancelTimeLimitSeconds: Long? = null,

    @SerializedName("mddAutoCancelTimeLimitSeconds")
    val mddAutoCancelTimeLimitSeconds: Long? = null,

    @SerializedName("deliveryPriority")
    val deliveryPriority: Int? = null,

    @SerializedName("deliveryWarehouseId")
    val deliveryWarehouseId: String? = null,

    @SerializedName("deliveryIgnoreEarningConfigAndFinalize")
    val deliveryIgnoreEarningConfigAndFinalize: Boolean? = null,

    @SerializedName("deliveryDriverSystemFee")
    val deliveryDriverSystemFee: Boolean? = null,

    @SerializedName("avoidToll")
    val avoidToll: Boolean? = null
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel field for field. For
     * example, avoidToll = true writes 1 then 1, while null writes only 0, so the reader skips the
     * value read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (adAutoCancelTimeLimitSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(adAutoCancelTimeLimitSeconds)
        }
        if (mddAutoCancelTimeLimitSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mddAutoCancelTimeLimitSeconds)
        }
        if (deliveryPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deliveryPriority)
        }
        // No presence flag is needed here, because writeString accepts null and readString returns
        // it.
        parcel.writeString(deliveryWarehouseId)
        if (deliveryIgnoreEarningConfigAndFinalize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans go through the parcel as an int, 1 for true and 0 for false, after the
            // presence flag.
            parcel.writeInt(if (deliveryIgnoreEarningConfigAndFinalize) 1 else 0)
        }
        if (deliveryDriverSystemFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (deliveryDriverSystemFee) 1 else 0)
        }
        if (avoidToll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (avoidToll) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RideTypeData> {
        override fun createFromParcel(parcel: Parcel): RideTypeData {
            // Kotlin evaluates the arguments left to right, so the reads run in write order. On
            // each nullable field the second readInt runs only when the flag is nonzero, keeping
            // the parcel position aligned.
            return RideTypeData(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true,
                if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true,
                if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true
            )
        }

        override fun newArray(size: Int): Array<RideTypeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideTypeData> = Creator()
    }


}
