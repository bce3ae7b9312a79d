/*
 * Wraps a Google Maps LatLng as a Parcelable value type, with a lat/lng constructor and coordinate
 * accessors.
 */
package app.map

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class TadaLatLng(val latLng: LatLng) : Parcelable {

    constructor(lat: Double, lng: Double) : this(LatLng(lat, lng))

    val latitude: Double
        get() = latLng.latitude

    val longitude: Double
        get() = latLng.longitude

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the wrapped LatLng is written, as a nested Parcelable, and createFromParcel must
        // read it back the same way.
        dest.writeParcelable(latLng, flags)
    }

    class TadaLatLngCreator : Parcelable.Creator<TadaLatLng> {
        override fun createFromParcel(parcel: Parcel): TadaLatLng {
            // The non-null assertion throws if the parcel held null.
            return TadaLatLng(parcel.readParcelable(TadaLatLng::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<TadaLatLng?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TadaLatLngCreator()
    }

}
