package app.checkbooking

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so a payload lacking any key still builds; callers
 * must null-check each value.
 */
data class UpdateTribeBookingResponse(
    @c_2("id") val id: String? = null,
    @c_2("ownerDriverType") val ownerDriverType: String? = null,
    @c_2("ownerRegion") val ownerRegion: String? = null,
    @c_2("ownerUserId") val ownerUserId: String? = null,
    @c_2("ownerUserModel") val ownerUserModel: String? = null,
    @c_2("ownerCity") val ownerCity: String? = null,
    @c_2("rentalStartAt") val rentalStartAt: String? = null,
    @c_2("rentalEndAt") val rentalEndAt: String? = null,
    @c_2("vehicleId") val vehicleId: String? = null,
    @c_2("rentalStatus") val rentalStatus: String? = null,
    @c_2("rentalCompany") val rentalCompany: String? = null
)
