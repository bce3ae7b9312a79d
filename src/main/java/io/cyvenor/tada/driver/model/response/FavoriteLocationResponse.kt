/*
 * Carries home, office and favourite saved locations, filled from JSON by Gson using the
 * @SerializedName keys, and moves them between Android components as a Parcel. writeToParcel and
 * Creator.createFromParcel share one layout: each of the three fields starts with an int flag, 0
 * for null and 1 for present, and the list flag is followed by its size and then its items. Both
 * sides must keep the same field order, so a change to one needs the same change to the other.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.location.SavedLocationResponse
import kotlinx.parcelize.parcelableCreator

data class FavoriteLocationResponse(
    @SerializedName("homeLocation")
    val homeLocation: SavedLocationResponse? = null,
    @SerializedName("officeLocation")
    val officeLocation: SavedLocationResponse? = null,
    @SerializedName("favoriteLocations")
    val favoriteLocations: List<SavedLocationResponse>? = null
) : Parcelable {
    class Creator : Parcelable.Creator<FavoriteLocationResponse> {
        override fun createFromParcel(parcel: Parcel): FavoriteLocationResponse {
            // Flag 0 means null; any other value means a SavedLocationResponse follows, read by
            // that type's own creator.
            val homeLocation: SavedLocationResponse? = parcel.run {
                     if(readInt() == 0) null else parcelableCreator<SavedLocationResponse>().createFromParcel(this)
            }
            val _officeLocation: SavedLocationResponse? = parcel.run {
                    if(readInt() == 0) null else parcelableCreator<SavedLocationResponse>().createFromParcel(this)
            }
            val officeLocation = _officeLocation 
            val _favoriteLocations: MutableList<SavedLocationResponse>?
            if(parcel.readInt() != 0) {
                // Reads the flag, then the count, then that many items: two favourites arrive as
                // 1, 2, item, item, while an empty list arrives as 1, 0 and stays an empty list
                // rather than null.
                val count: Int = parcel.readInt()
                _favoriteLocations = ArrayList<SavedLocationResponse>(count)
                for(i in 0 until count) {
                    val _item: SavedLocationResponse = parcelableCreator<SavedLocationResponse>().createFromParcel(parcel)
                    _favoriteLocations.`add`(_item)
                }
            }
            else {
                _favoriteLocations = null
            }
            val favoriteLocations = _favoriteLocations 
            return FavoriteLocationResponse(homeLocation,officeLocation,favoriteLocations)
        }

        override fun newArray(size: Int): Array<FavoriteLocationResponse?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteLocationResponse> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val _homeLocation = homeLocation

        if(_homeLocation == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            _homeLocation.writeToParcel(dest, flags)
        }

        val _officeLocation = officeLocation

        if(_officeLocation == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            _officeLocation.writeToParcel(dest, flags)
        }

        val _favoriteLocations = favoriteLocations

        if(_favoriteLocations == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            // The size written here tells createFromParcel how many items to read back.
            dest.writeInt(_favoriteLocations.size)
            _favoriteLocations.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
