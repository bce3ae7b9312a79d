/*
 * Describes one car model search result, parsed by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the creator share one field order, with a presence flag ahead of
 * each nullable number.
 */
package app.checkbooking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchCarModelMakerResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("maker") val maker: String,
    @SerializedName("model") val model: String,
    @SerializedName("engineType") val engineType: String,
    @SerializedName("seatCapacity") val seatCapacity: Int?,
    @SerializedName("displayText") val displayText: String,
    @SerializedName("selectableClasses") val selectableClasses: List<String>? = null,
    @SerializedName("year") val year: Int? = null
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.maker)
        dest.writeString(this.model)
        dest.writeString(this.engineType)
        // Flag 0 means absent; flag 1 is followed by the seat count, so 5 seats writes 1 then 5.
        dest.writeInt(if (this.seatCapacity == null) 0 else 1)
        if (this.seatCapacity != null) {
            dest.writeInt(this.seatCapacity)
        }
        dest.writeString(this.displayText)
        // A null list is written as length -1, which createStringArrayList turns back into null.
        dest.writeStringList(this.selectableClasses)
        dest.writeInt(if (this.year == null) 0 else 1)
        if (this.year != null) {
            dest.writeInt(this.year)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCarModelMakerResponse> = SearchCarModelMakerResponseCreator()
    }
    
    class SearchCarModelMakerResponseCreator : Parcelable.Creator<SearchCarModelMakerResponse> {
        override fun createFromParcel(source: Parcel): SearchCarModelMakerResponse {
            // The non-null strings use !!, so these slots must hold strings written by
            // writeToParcel; a null there throws while reading.
            return SearchCarModelMakerResponse(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt(),
                source.readString()!!,
                source.createStringArrayList(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }
        
        override fun newArray(size: Int): Array<SearchCarModelMakerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
