/*
 * Pairs the latest booking with the approved booking, either of which may be absent. Both are
 * parcelled by nesting each booking's own parcel layout.
 */
package app.checkbooking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HourlyRentalMeResponse(
    @SerializedName("last") val last: HourlyRentalApprovedResponse? = null,
    @SerializedName("approved") val approved: HourlyRentalApprovedResponse? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each booking gets a 0 or 1 presence flag, and after a 1 its full field sequence inline;
        // last must be written before approved to match the reader.
        if (last == null) dest.writeInt(0) else { dest.writeInt(1); last.writeToParcel(dest, flags) }
        if (approved == null) dest.writeInt(0) else { dest.writeInt(1); approved.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyRentalMeResponse> = HourlyRentalMeResponseCreator()
    }

    class HourlyRentalMeResponseCreator : Parcelable.Creator<HourlyRentalMeResponse> {
        override fun createFromParcel(source: Parcel): HourlyRentalMeResponse {
            return HourlyRentalMeResponse(
                if (source.readInt() == 0) null else HourlyRentalApprovedResponse.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else HourlyRentalApprovedResponse.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<HourlyRentalMeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
