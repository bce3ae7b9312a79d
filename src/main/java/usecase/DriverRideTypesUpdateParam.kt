/*
 * Parcelable request body carrying the list of ride types, serialized under the key "rideTypes".
 */
package usecase

import android.os.Parcelable
import app.serialization.SerializedKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverRideTypesUpdateParam (
    @SerializedKey("rideTypes")
    val rideTypes: List<RideTypeAvailable>
): Parcelable
