/*
 * Response holding two availability flags, each read by Gson from the JSON key held in a private
 * companion constant; toDataModel copies both flags into AvailableConfigDataModel.
 */
package app.driver.features

import com.google.gson.annotations.SerializedName

data class DriverAvailableConfigResponse(
    @SerializedName(STREET_HAILING_AVAILABLE_KEY) val streetHailingAvailable: Boolean,
    @SerializedName(ADVANCE_BOOKING_AVAILABLE_KEY) val pelleTorAvailable: Boolean,
) {
    companion object {
        private const val STREET_HAILING_AVAILABLE_KEY = "streetHailingAvailable"
        private const val ADVANCE_BOOKING_AVAILABLE_KEY = "pelleTorAvailable"
    }
}
