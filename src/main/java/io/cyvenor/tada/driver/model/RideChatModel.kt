/*
 * Holds the part of a ride that chat uses, with conversions to and from RideModel, and is
 * parcelable so it can pass between Android components.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.UserModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import kotlinx.parcelize.Parcelize

@Parcelize
data class RideChatModel(
    val id: String,
    val chatUrl: String?,
    val phone: String?,
    val rideType: RideType
): Parcelable {

    companion object {
        /**
         * Phone becomes null when the ride has no rider info.
         */
        fun fromRide(ride: RideModel): RideChatModel {
            return RideChatModel(
                id = ride.id,
                chatUrl = ride.chatUrl,
                phone = ride.riderInfo?.phone,
                rideType = ride.rideType
            )
        }

        fun toRide(rideChat: RideChatModel): RideModel {
            // Only these four values are passed in, and the ride type goes back as its id.
            return RideModel(
                id = rideChat.id,
                chatUrl = rideChat.chatUrl,
                riderInfo = UserModel(phone = rideChat.phone),
                _rideType = rideChat.rideType.id
            )
        }
    }

}
