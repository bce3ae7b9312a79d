/*
 * Response carrying three pet-service flags: whether the service is available, whether its toggle
 * is available and whether it is visible. Gson reads each flag from the JSON key held in the
 * matching private companion constant.
 */
package app.driver.features

import com.google.gson.annotations.SerializedName

data class PetServiceStatusResponse(
    @SerializedName(PET_SERVICE_AVAILABLE_KEY) val petServiceAvailable: Boolean,
    @SerializedName(PET_SERVICE_TOGGLE_AVAILABLE_KEY) val petServiceToggleAvailable: Boolean,
    @SerializedName(PET_SERVICE_VISIBLE_KEY) val petServiceVisible: Boolean
){
    companion object {
        private const val PET_SERVICE_AVAILABLE_KEY = "petServiceAvailable"
        private const val PET_SERVICE_TOGGLE_AVAILABLE_KEY = "petServiceToggleAvailable"
        private const val PET_SERVICE_VISIBLE_KEY = "petServiceVisible"
    }
}
