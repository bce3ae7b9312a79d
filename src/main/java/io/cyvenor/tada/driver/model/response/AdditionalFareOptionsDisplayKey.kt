/*
 * Lists the fare-option keys the server can send. Each pairs a Gson wire string with an English
 * description and a string resource id.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AdditionalFareOptionsDisplayKey(val description: String, @StringRes val translationKeyRes: Int? = null) : Parcelable {
    /**
     * These constants share names with AdditionalFareDisplayKey, but here they match the
     * smart_call and fuel_surcharge strings.
     */
    @SerializedName("fare.display_text.smart_call")
    TollFee("Smart Call", R.string.additional_fare_options_smart_call),

    @SerializedName("fare.display_text.fuel_surcharge")
    TollFeeSg("Driver's Fee", R.string.additional_fare_options_driver_fee),


    @SerializedName("fare.display_text.none")
    None("None", R.string.on_display_text_none);
}
