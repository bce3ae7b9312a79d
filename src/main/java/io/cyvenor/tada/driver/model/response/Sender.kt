/*
 * Holds a sender record that Gson fills from JSON by the serialized field names, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order.
 * The private Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two must always be changed together.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Sender(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("phone")
    var phone: String?,

    @SerializedName("phoneWithoutRegion")
    val phoneWithoutRegion: String,

    @SerializedName("region")
    var region: String?,

    @SerializedName("plan")
    var plan: Int,

    @SerializedName("locationDefault")
    var locationDefault: Location?,

    @SerializedName("locationIds")
    var locationIds: MutableList<String>?,

    @SerializedName("locations")
    var locations: MutableList<Location>?,


    @SerializedName("timeCreated")
    val timeCreated: String?

): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. For the nullable objects, a
     * leading int of 0 means null; otherwise the payload follows. The !! on the fourth read throws
     * if phoneWithoutRegion comes back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcelableCreator<Location>().createFromParcel(parcel) },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else mutableListOf<Location>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Location>().createFromParcel(parcel)) } },
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(phoneWithoutRegion)
        dest.writeString(region)
        dest.writeInt(plan)
        // The flag of 1 comes before the Location payload so the reader knows whether to call the
        // Location creator or return null.
        locationDefault.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        dest.writeStringList(locationIds)
        // Writes a presence flag, then the count, then each Location. For example, two locations
        // give 1, then 2, then both payloads, which the constructor's repeat loop reads back.
        locations.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it.size); it.forEach { location -> location.writeToParcel(dest, flags) } } }
        dest.writeString(timeCreated)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sender> = object : Parcelable.Creator<Sender> {
            override fun createFromParcel(parcel: Parcel): Sender = Sender(parcel)
            override fun newArray(size: Int): Array<Sender?> = arrayOfNulls(size)
        }
    }
}
