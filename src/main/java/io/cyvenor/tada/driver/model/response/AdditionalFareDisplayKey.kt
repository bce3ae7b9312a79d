/*
 * Lists the additional-fare categories the server can send. Each Gson wire string maps to a
 * constant holding an English description and a string resource id, which
 * AdditionalFareDisplayItem.getTranslationString uses for the localized label. Being Parcelable
 * lets the keys travel inside the parcelable display item.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.R
import kotlinx.parcelize.Parcelize

/**
 * Gson turns a wire string that matches no SerializedName into a null key, so the item then shows
 * its displayName.
 */
@Parcelize
enum class AdditionalFareDisplayKey(private val description: String, @StringRes val translationKeyRes: Int? = null) : Parcelable {
    /**
     * getTranslationString never reads TollFee's own resource; it uses the region's toll-fee title
     * instead.
     */
    @SerializedName("fare.display_text.toll_fee")
    TollFee("Toll Fees", R.string.parking_fee_text),

    @SerializedName("fare.display_text.toll_fee_sg")
    TollFeeSg("ERP Charges", R.string.erp_fee_text),

    /**
     * getTranslationString replaces this resource with the metered or extras text, chosen by
     * meteredFareRide.
     */
    @SerializedName("fare.display_text.toll_fee_hk")
    TollFeeHK("'Extras (Surcharges/Toll Fees)' or 'Additional Toll Fees'", R.string.meter_toll_fee_message),

    @SerializedName("fare.display_text.additional_stop")
    AdditionalStop("Additional Stop", R.string.on_display_text_additional_stop),

    @SerializedName("fare.display_text.car_seat")
    CarSeat("Baby Seat", R.string.on_display_text_car_seat),

    @SerializedName("fare.display_text.booking_fee")
    BookingFee("Booking Fee", R.string.on_display_text_booking_fee),

    @SerializedName("fare.display_text.airport_fee")
    AirportFee("Airport Fee", R.string.on_display_text_airport_fee),

    @SerializedName("fare.display_text.waiting_fee")
    WaitingFee("Waiting Time Fee", R.string.waiting_fee_title),

    @SerializedName("fare.display_text.booster_seat")
    BoosterSeat("Booster Seat", R.string.on_display_text_booster_seat),

    /**
     * IxroMex is the constant matched by the change_of_destination wire string.
     */
    @SerializedName("fare.display_text.change_of_destination")
    IxroMex("Change of Destination", R.string.change_of_destination_label),

    @SerializedName("fare.display_text.pollution_fee")
    PollutionFee("Pollution Fee", R.string.pollution_fee_label),

    @SerializedName("fare.display_text.etc")
    Etc("Others", R.string.on_display_text_etc),

    @SerializedName("fare.display_text.none")
    None("None", R.string.on_display_text_none);
}
