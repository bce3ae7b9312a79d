package app.driver.features

import com.google.gson.annotations.SerializedName as c_2

/**
 * Request carrying only the city, keyed by the CITY_KEY string.
 */
data class DriverAvailableConfigRequest(
    @c_2(CITY_KEY) val city: String
) {
    companion object {
        private const val CITY_KEY = "city"
    }
}
