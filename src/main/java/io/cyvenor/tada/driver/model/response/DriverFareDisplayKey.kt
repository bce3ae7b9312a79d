package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * The key of a line in the driver's total fare, as the server sends it, with the string resources
 * that label it (plain and HTML). A key without a resource falls back to the server's display
 * name. On a parcel the key is its name.
 */
enum class DriverFareDisplayKey(
    val description: String,
    @StringRes val translationKeyRes: Int? = null,
    @StringRes val translationKeyHtmlRes: Int? = null,
    val needToHideItem: Boolean = false
) : Parcelable {
    @SerializedName("fare.display_text.ride_fare")
    RideFare("Ride Fare"),

    @SerializedName("fare.display_text.ride_fare_th")
    RideFareTh("Ride Fare"),

    @SerializedName("fare.display_text.toll_fee")
    TollFee("Toll Fees", R.string.parking_fee_text),

    @SerializedName("fare.display_text.toll_fee_hk")
    TollFeeHk("Additional Toll Fees", R.string.meter_toll_fee_message),

    @SerializedName("fare.display_text.harbour_crossing_fee")
    HarbourCrossingFee("Harbour Crossing Fee", R.string.extra_option_harbour_crossing),

    @SerializedName("fare.display_text.gantry_fee")
    GantryFee("Gantry Fee", R.string.extra_option_gantry),

    @SerializedName("fare.display_text.waiting_fee")
    WaitingFee("Waiting Time Fee", R.string.waiting_fee_title),

    @SerializedName("fare.display_text.reservation_fee")
    ReservationFee("Reservation Fee", R.string.ride_reservation_fee),

    @SerializedName("fare.display_text.discount")
    Discount("Discount");

    /** The discount line is the one a voucher makes. */
    fun isVoucher(): Boolean = this == Discount

    /** The ride fare line, under its common or its Thai key. */
    fun isRideFare(): Boolean = this == RideFare || this == RideFareTh

    /** The toll line, under its common or its Hong Kong key. */
    fun isTollFee(): Boolean = this == TollFee || this == TollFeeHk

    /** None of these keys is the driver application fee; that fee comes from the ride's own field. */
    fun isDriverApplicationFee(): Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverFareDisplayKey> = object : Parcelable.Creator<DriverFareDisplayKey> {
            override fun createFromParcel(parcel: Parcel): DriverFareDisplayKey = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<DriverFareDisplayKey?> = arrayOfNulls(size)
        }

        /**
         * Hong Kong charges tolls under its own key; every other region uses the common toll key.
         */
        fun getTollFeeKeyForRegion(region: RegionConfiguration?): DriverFareDisplayKey =
            if (region == RegionConfiguration.HONGKONG) TollFeeHk else TollFee
    }
}
