/*
 * Describes a region as Gson deserializes it from JSON (keys from @SerializedName) and lets it
 * pass between Android components as a Parcelable. RegionModel holds localized names, a country
 * code, a timezone value, a bounding box given by south-west and north-east corners, and an
 * optional nested Meta with support contacts, route flags and payment methods. Both writeToParcel
 * methods and their Parcel constructors must handle fields in the same fixed order, and meta is
 * preceded by a 0/1 presence marker. The derived properties at the bottom read meta and fall back
 * to region-specific or default values when fields are missing.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * All parameters have defaults, so a RegionModel built in Kotlin without arguments has null names
 * and country, timezone 8, a box with all four corners at 0.0, and no meta.
 */
data class RegionModel(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("name_en")
    val name_en: String? = null,
    @SerializedName("name_ko")
    val name_ko: String? = null,
    @SerializedName("name_zh_hans")
    val name_zh_hans: String? = null,
    @SerializedName("name_zh_hant")
    val name_zh_hant: String? = null,
    @SerializedName("name_ja")
    val name_ja: String? = null,
    @SerializedName("name_id")
    val name_id: String? = null,
    @SerializedName("name_vi")
    val name_vi: String? = null,
    @SerializedName("name_kh")
    val name_kh: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("timezone")
    val timezone: Int = 8,
    @SerializedName("sw_latitude")
    val sw_latitude: Double = 0.0,
    @SerializedName("sw_longitude")
    val sw_longitude: Double = 0.0,
    @SerializedName("ne_latitude")
    val ne_latitude: Double = 0.0,
    @SerializedName("ne_longitude")
    val ne_longitude: Double = 0.0,
    @SerializedName("meta")
    val meta: Meta? = null,
    @SerializedName("cityCode")
    val cityCode: String? = null
) : Parcelable {

    /**
     * The three route flags are held as strings that default to "true", and only the Boolean
     * getters below interpret them. available_payment_methods and _show_route are private, so
     * callers use the derived properties instead.
     */
    data class Meta(
        @SerializedName("default_currency")
        val default_currency: String? = null,
        @SerializedName("available_payment_methods")
        private val available_payment_methods: String? = null,
        @SerializedName("show_route")
        private val _show_route: String = "true",
        @SerializedName("rider_cs_phone")
        val rider_cs_phone: String? = null,
        @SerializedName("rider_cs_messenger")
        val rider_cs_messenger: String? = null,
        @SerializedName("rider_cs_email")
        val rider_cs_email: String? = null,
        @SerializedName("ph_cs_phone")
        val ph_cs_phone: String? = null,
        @SerializedName("ph_cs_messenger")
        val ph_cs_messenger: String? = null,
        @SerializedName("ph_cs_email")
        val ph_cs_email: String? = null,
        @SerializedName("taxi_cs_phone")
        val taxi_cs_phone: String? = null,
        @SerializedName("taxi_cs_messenger")
        val taxi_cs_messenger: String? = null,
        @SerializedName("taxi_cs_email")
        val taxi_cs_email: String? = null,
        @SerializedName("delivery_cs_phone")
        val deliveryCsPhone: String? = null,
        @SerializedName("delivery_cs_messenger")
        val deliveryCsMessenger: String? = null,
        @SerializedName("delivery_cs_email")
        val deliveryCsEmail: String? = null,
        @SerializedName("emergency_number")
        val emergency_number: String? = null,
        @SerializedName("office_address")
        val office_address: String? = null,
        @SerializedName("hired_cs_phone")
        val hired_cs_phone: String? = null,
        @SerializedName("hot_line_operation")
        val hotLineOperation: String? = null,
        @SerializedName("whats_app_operation")
        val whatsAppOperation: String? = null,
        @SerializedName("show_pickup_route")
        val _show_pickup_route: String = "true",
        @SerializedName("show_driving_route")
        val _show_driving_route: String = "true",
        @SerializedName("driver_desc_support_hours")
        val descSupportHours: String? = null,
        @SerializedName("finance_cs_phone")
        val financeCsPhone: String? = null,
        @SerializedName("finance_cs_messenger")
        val financeCsMessenger: String? = null,
        @SerializedName("finance_cs_email")
        val financeCsEmail: String? = null
    ) : Parcelable {
        // The match is exact and case-sensitive: only "1" or "true" count as on, so "TRUE", "yes"
        // or "0" all give false.
        val showPickUpRoute: Boolean
            get() = _show_pickup_route == "1" || _show_pickup_route == "true"
        val showDrivingRoute: Boolean
            get() = _show_driving_route == "1" || _show_driving_route == "true"
        val showRoute: Boolean
            get() = _show_route == "1" || _show_route == "true"
        // Drops blank pieces before trimming. For example, "cash, card,," gives ["cash", "card"],
        // and a null string gives an empty list.
        val availablePaymentMethods: List<String>
            get() = available_payment_methods?.split(",")?.filter { it.isNotBlank() }
                ?.map { it.trim() } ?: listOf()


        // Reads strings in exactly the order writeToParcel writes them. The 3rd, 21st and 22nd
        // reads are _show_route, _show_pickup_route and _show_driving_route, and !! asserts they
        // are non-null to fit their non-null types. Moving or adding a field here without the same
        // change in writeToParcel shifts every later value into the wrong property.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        // Writes all 26 fields, including the private ones, as strings. This sequence and the
        // Parcel constructor above must stay in step.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(default_currency)
            parcel.writeString(available_payment_methods)
            parcel.writeString(_show_route)
            parcel.writeString(rider_cs_phone)
            parcel.writeString(rider_cs_messenger)
            parcel.writeString(rider_cs_email)
            parcel.writeString(ph_cs_phone)
            parcel.writeString(ph_cs_messenger)
            parcel.writeString(ph_cs_email)
            parcel.writeString(taxi_cs_phone)
            parcel.writeString(taxi_cs_messenger)
            parcel.writeString(taxi_cs_email)
            parcel.writeString(deliveryCsPhone)
            parcel.writeString(deliveryCsMessenger)
            parcel.writeString(deliveryCsEmail)
            parcel.writeString(emergency_number)
            parcel.writeString(office_address)
            parcel.writeString(hired_cs_phone)
            parcel.writeString(hotLineOperation)
            parcel.writeString(whatsAppOperation)
            parcel.writeString(_show_pickup_route)
            parcel.writeString(_show_driving_route)
            parcel.writeString(descSupportHours)
            parcel.writeString(financeCsPhone)
            parcel.writeString(financeCsMessenger)
            parcel.writeString(financeCsEmail)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Android rebuilds a Meta from a parcel through this CREATOR. RegionModel also calls
        // createFromParcel directly to read a nested Meta inline.
        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the ten name and country strings, then timezone as an int and the four corner
     * coordinates as doubles, mirroring writeToParcel. The int read before meta is the presence
     * marker. Meta is read only when that marker is non-zero, and cityCode is read last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(name_en)
        parcel.writeString(name_ko)
        parcel.writeString(name_zh_hans)
        parcel.writeString(name_zh_hant)
        parcel.writeString(name_ja)
        parcel.writeString(name_id)
        parcel.writeString(name_vi)
        parcel.writeString(name_kh)
        parcel.writeString(country)
        parcel.writeInt(timezone)
        parcel.writeDouble(sw_latitude)
        parcel.writeDouble(sw_longitude)
        parcel.writeDouble(ne_latitude)
        parcel.writeDouble(ne_longitude)
        // A 0 alone marks a missing meta. Otherwise a 1 is followed by meta's 26 strings written
        // inline with no length prefix. cityCode therefore comes after them, and the reader has to
        // consume the whole Meta before it can reach cityCode.
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        parcel.writeString(cityCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionModel> {
        override fun createFromParcel(parcel: Parcel): RegionModel {
            return RegionModel(parcel)
        }

        override fun newArray(size: Int): Array<RegionModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Computed on every access from country. What null or unknown codes return depends on
     * RegionConfiguration.fromCode.
     */
    val region: RegionConfiguration?
        get() = RegionConfiguration.fromCode(country)

    /**
     * Prefers financeCsEmail and falls back to ph_cs_email. The result is null when meta is absent
     * or both fields are null.
     */
    val walletCsEmail: String?
        get() = meta?.financeCsEmail ?: meta?.ph_cs_email

    /**
     * Gives false when meta is missing, although Meta itself defaults the flag to "true".
     */
    val showRoute: Boolean
        get() {
            return meta?.showRoute ?: false
        }

    /**
     * The region is checked only when financeCsPhone is null. For example, with no finance phone
     * and region SINGAPORE, the fixed Singapore string is returned. For a region other than
     * SINGAPORE or CAMBODIA, ph_cs_phone is returned, and that may be null. If meta is null,
     * region still picks a fixed number for those two countries.
     */
    val walletCsPhone: String?
        get()  = meta?.financeCsPhone ?: when (region) {
            RegionConfiguration.SINGAPORE -> "+65 5550 0100"
            RegionConfiguration.CAMBODIA -> "012 555 010/012 555 011"
            else -> meta?.ph_cs_phone
        }

    /**
     * Gives an empty list, never null, when meta is absent, which matches Meta's own handling of a
     * null source string.
     */
    val availablePaymentMethods: List<String>
        get() = meta?.availablePaymentMethods ?: listOf()

}
