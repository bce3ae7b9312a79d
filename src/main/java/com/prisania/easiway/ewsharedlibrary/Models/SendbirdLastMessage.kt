package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The last chat message that reached the driver by push, kept in the preferences so the ride
 * screens can show it: the message id, its display text and the ride whose channel it came from.
 */
@Parcelize
data class SendbirdLastMessage(
    val messageId: Long,
    val message: String,
    val rideId: String
) : Parcelable {
    companion object {
        /**
         * Takes the id, the display text and the channel's ride id of a pushed chat message.
         */
        fun toLastMessageModel(data: SendBirdDataModel) = SendbirdLastMessage(
            data.messageId,
            data.sendbirdMessage,
            data.channel.rideId
        )
    }
}
