/*
 * Describes a fare add-on offer, mapped from JSON by its Gson field names and passed between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must change together.
 * Each nullable field is preceded by an int flag, 0 for null and 1 for present, and the options
 * list also carries its size before its items.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.cyvenor.tada.driver.model.response.AdditionalFareDisplayItem
import kotlinx.parcelize.parcelableCreator

data class AvailableAdditionalFare(

        @SerializedName("type")
        val type : Int = 0,

        @SerializedName("selectable")
        val selectable : Boolean = false,

        @SerializedName("maxPrice")
        val maxPrice : Double = 0.0,

        @SerializedName("minPrice")
        val minPrice : Double = 0.0,

        @SerializedName("price")
        val price : Double? = null,

        @SerializedName("airportCode")
        val airportCode : String? = null,

        @SerializedName("editable")
        val editable : Boolean?,

        @SerializedName("options")
        val options: List<AdditionalFareOption>? = null,

        @SerializedName("forceUpdatable")
        val forceUpdatable: Boolean = false,

        @SerializedName("displayFareItem")
        val displayFareItem: AdditionalFareDisplayItem = AdditionalFareDisplayItem.Default

) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AvailableAdditionalFare> = Creator()
    }

    class Creator : Parcelable.Creator<AvailableAdditionalFare> {
        override fun createFromParcel(source: Parcel): AvailableAdditionalFare = AvailableAdditionalFare(
                source.readInt(),
                source.readInt() != 0,
                source.readDouble(),
                source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else ArrayList<AdditionalFareOption>().apply {
                    // Reads exactly the count that writeToParcel wrote; for example, a count of 2
                    // means two AdditionalFareOption records follow.
                    repeat(times = source.readInt(), action = { add(parcelableCreator<AdditionalFareOption>().createFromParcel(source)) })
                },
                source.readInt() != 0,
                parcelableCreator<AdditionalFareDisplayItem>().createFromParcel(source)
        )

        override fun newArray(size: Int): Array<AvailableAdditionalFare?> = arrayOfNulls(size)

    }

    /**
     * Derived from type on every read, so it is not parceled.
     */
    val additionalFareType: AdditionalFareType get() = AdditionalFareType.fromValue(type)

    /**
     * Set from minPrice at construction and never parceled, so after a parcel round trip it equals
     * minPrice again and any later assignment is lost.
     */
    var defaultPrice: Double? = minPrice

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt((if (selectable) 1 else 0))
        dest.writeDouble(maxPrice)
        dest.writeDouble(minPrice)
        // Flag 1 and then the value; createFromParcel reads the flag first to decide whether a
        // double follows.
        if (price == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        dest.writeString(airportCode)

        // A non-null editable takes two ints: the presence flag, then 1 or 0 for its value.
        if (editable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt((if (editable) 1 else 0))
        }

        if (options == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(options.size)
            options.forEach { it.writeToParcel(dest, flags) }
        }

        dest.writeInt((if (forceUpdatable) 1 else 0))
        // Written last, matching the final read in createFromParcel.
        displayFareItem.writeToParcel(dest, flags)
    }
}
