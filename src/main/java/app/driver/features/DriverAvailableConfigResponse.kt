package app.driver.features

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both flags are non-nullable, and each key string matches its property name.
 */
data class DriverAvailableConfigResponse(
    @c_2(STREET_HAILING_AVAILABLE_KEY) val streetHailingAvailable: Boolean,
    @c_2(ADVANCE_BOOKING_AVAILABLE_KEY) val pelleTorAvailable: Boolean,
) {
    companion object {
        private const val STREET_HAILING_AVAILABLE_KEY = "streetHailingAvailable"
        private const val ADVANCE_BOOKING_AVAILABLE_KEY = "pelleTorAvailable"
    }
}
