/*
 * Maps an optional Sendbird last-message record to LastMessageModel, copying message id, text and
 * ride id. A null input gives null instead of an exception.
 */
package app.mapper

import chat.message.LastMessageModel
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage

class SendbirdMessageMapper {

    fun toDomain(data: SendbirdLastMessage?): LastMessageModel? {
        return if (data == null) {
            null
        } else {
            LastMessageModel(
                messageId = data.messageId,
                message = data.message,
                rideId = data.rideId
            )
        }
    }
}
