/*
 * Wraps the banner list found under the JSON key banners and moves it through an Android Parcel. A
 * null list is written as a single 0. Otherwise a 1, the size and each banner follow.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("banners")
    val banners: List<BannerModel>? = null
) : Parcelable {
    /**
     * Reads the marker before the size, so an empty list, written as 1 then 0, comes back empty
     * rather than null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { BannerModel.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker, then size and items
        if (banners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many banners to rebuild.
            parcel.writeInt(banners.size)
            for (model in banners) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerResponse> {
        override fun createFromParcel(parcel: Parcel): BannerResponse {
            return BannerResponse(parcel)
        }

        override fun newArray(size: Int): Array<BannerResponse?> {
            return arrayOfNulls(size)
        }
    }

}
