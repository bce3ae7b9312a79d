/*
 * Request body holding a city, which Gson writes under the JSON key "city".
 */
package app.driver.features

import com.google.gson.annotations.SerializedName

data class DriverAvailableConfigRequest(
    @SerializedName(CITY_KEY) val city: String
) {
    companion object {
        private const val CITY_KEY = "city"
    }
}
