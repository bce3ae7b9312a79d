/*
 * Request body for a pre-fraud check, with Gson field names, that also travels between Android
 * components as a Parcelable.
 */
package usecase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PreFraudsCheckParam(
    @SerializedName("rideId") val rideId: String,
    @SerializedName("dropOffPoint") val dropOffPoint: DropOffPoint) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
        // Writes the drop-off point inline after the id, so createFromParcel must read the id
        // first and then the point.
        dropOffPoint.writeToParcel(dest, flags)
    }
    class Creator: Parcelable.Creator<PreFraudsCheckParam> {
        override fun createFromParcel(source: Parcel): PreFraudsCheckParam {
            // Throws if the id was written as null.
            return PreFraudsCheckParam(source.readString()!!, parcelableCreator<DropOffPoint>().createFromParcel(source))
        }

        override fun newArray(size: Int): Array<PreFraudsCheckParam?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreFraudsCheckParam> = Creator()
    }
}
