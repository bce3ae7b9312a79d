/*
 * Holds booking fields read from JSON by Gson, each mapped through its @SerializedName key to a
 * nullable String that defaults to null.
 */
package app.checkbooking

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the payload leaves its property null instead of failing, so every reader must
 * null-check, and times and status stay unparsed strings.
 */
data class UpdateTribeBookingResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("ownerDriverType") val ownerDriverType: String? = null,
    @SerializedName("ownerRegion") val ownerRegion: String? = null,
    @SerializedName("ownerUserId") val ownerUserId: String? = null,
    @SerializedName("ownerUserModel") val ownerUserModel: String? = null,
    @SerializedName("ownerCity") val ownerCity: String? = null,
    @SerializedName("rentalStartAt") val rentalStartAt: String? = null,
    @SerializedName("rentalEndAt") val rentalEndAt: String? = null,
    @SerializedName("vehicleId") val vehicleId: String? = null,
    @SerializedName("rentalStatus") val rentalStatus: String? = null,
    @SerializedName("rentalCompany") val rentalCompany: String? = null
)
