/*
 * Holds one geographic point with optional time, heading, accuracy, place id, timezone and
 * localized name and address data, readable through serialized keys and through Android's Parcel.
 * The name and address getters pick text for the current app locale on each call, while the raw
 * private fields are what gets parcelled. Equality is based on location identity alone.
 * writeToParcel and Creator.createFromParcel must stay in the same field order, since the parcel
 * carries no field names. The nullable extension functions below choose display text between name
 * and address.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable
import app.bank.display.LocaleProvider
import kotlinx.parcelize.parcelableCreator

data class LatLngPoint(
    @SerializedKey("latitude")
    val latitude: Double,
    @SerializedKey("longitude")
    val longitude: Double,
    @SerializedKey("tMilliSecond")
    val tMilliSecond: Long? = null,
    @SerializedKey("heading")
    val heading: Float? = null,
    @SerializedKey("accuracy")
    val accuracy: Float? = null,
    @SerializedKey("googlePlaceId")
    val googlePlaceId: String? = null,
    @SerializedKey("timezone")
    val timezone: Int? = null,
    @SerializedKey("name")
    private val _name: String? = null,
    @SerializedKey("address")
    private val _address: String? = null,
    @SerializedKey("fromAirport")
    val fromAirport: Boolean? = null,
    /** 현재 언어와 일치하는 언어 정보가 없을경우 이 값을 사용함 */
    @SerializedKey("defaultLanguageLocationInfo")
    val defaultLanguageLocationInfo: AdditionalLanguageInfo? = null,
    @SerializedKey("additionalLanguageLocationInfos")
    val additionalLanguageLocationInfos: List<AdditionalLanguageInfo>? = null,
    @SerializedKey("syneNia")
    private val _syneNia: String? = null,
) : Parcelable {

    /**
     * A getter rather than a stored value, so each read of name or address uses the locale in
     * effect at that moment, not the one at construction.
     */
    private val appLocale
        get() = LocaleProvider.getAppLocale()

    // Points match on equal coordinates, or on the same non-null Google place id.
    override fun equals(other: Any?): Boolean {
        // All other fields are ignored, so two points at the same coordinates but with different
        // names are equal, and points with different coordinates are equal when both carry the
        // same place id.
        return when {
            other !is LatLngPoint -> false
            other.latitude == latitude && other.longitude == longitude -> true
            other.googlePlaceId != null && googlePlaceId != null && other.googlePlaceId == googlePlaceId -> true
            else -> false
        }
    }

    // Equal points may share only coordinates or only a place id, so no field hash fits them all.
    override fun hashCode(): Int {
        return 0
    }

    // Prefers the entry for the app locale, then the default language entry, then the raw value.
    val address: String?
        get() = additionalLanguageLocationInfos?.firstOrNull { it.language == appLocale }?.address
            ?: defaultLanguageLocationInfo?.address
            ?: _address

    /**
     * Uses the same lookup chain as address, but each getter resolves independently: if the locale
     * entry has a name but a null address, address falls through to the default entry while name
     * comes from the locale entry.
     */
    val name: String?
        get() = additionalLanguageLocationInfos?.firstOrNull { it.language == appLocale }?.name
            ?: defaultLanguageLocationInfo?.name
            ?: _name

    /**
     * Converted from the raw string on every read; only the raw string is written to the parcel.
     */
    val syneNia: SyneNia
        get() = SyneNia.fromValue(_syneNia)

    /**
     * Each nullable primitive is written as an int flag, 0 for null or 1 followed by the value.
     * Strings are written directly because writeString encodes null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        if (tMilliSecond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(tMilliSecond)
        }
        if (heading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(heading)
        }
        if (accuracy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(accuracy)
        }
        parcel.writeString(googlePlaceId)
        if (timezone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timezone)
        }
        parcel.writeString(_name)
        parcel.writeString(_address)
        if (fromAirport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean takes two ints: the presence flag and then 1 or 0 for its value.
            parcel.writeInt(if (fromAirport) 1 else 0)
        }
        if (defaultLanguageLocationInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written without a class name, so the reader must call
            // AdditionalLanguageInfo's creator directly at this position.
            defaultLanguageLocationInfo.writeToParcel(parcel, flags)
        }
        if (additionalLanguageLocationInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. An empty
            // list writes flag 1 and size 0, and it reads back as an empty list rather than null.
            parcel.writeInt(additionalLanguageLocationInfos.size)
            additionalLanguageLocationInfos.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(_syneNia)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LatLngPoint> {
        override fun createFromParcel(parcel: Parcel): LatLngPoint {
            // Arguments follow constructor order, which matches the write order. Each flag check
            // consumes the flag and reads the value only when the flag is 1. For example, a null
            // heading writes a single int 0, and the reader then moves straight on to the accuracy
            // flag.
            return LatLngPoint(
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<AdditionalLanguageInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<AdditionalLanguageInfo>().also { list ->
                    val size = parcel.readInt()
                    // A non-null list is always rebuilt as a new ArrayList of exactly size
                    // elements.
                    repeat(size) {
                        list.add(parcelableCreator<AdditionalLanguageInfo>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<LatLngPoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLngPoint> = Creator()
    }
}

/**
 * Returns null for a null receiver. A blank name such as " " is skipped in favor of address, which
 * may itself be null.
 */
fun LatLngPoint?.nameOrAddress(): String? {
    return this?.name?.takeIf { it.isNotBlank() } ?: this?.address
}

/**
 * Never returns null: it tries address, then name, then an empty string. Unlike nameOrAddress, a
 * blank address is returned as it is.
 */
fun LatLngPoint?.safeGetAddress(): String {
    return this?.address ?: this?.name.orEmpty()
}

/**
 * Mirror of safeGetAddress with name first. With name "" and address "A" it returns "", whereas
 * nameOrAddress returns "A".
 */
fun LatLngPoint?.safeGetName(): String {
    return this?.name ?: this?.address.orEmpty()
}
