/*
 * Turns a chat message that could not be sent into a FailedMessage record and hands it, tagged
 * with its ride id, to the ride service. Text variants keep their message text and file variants
 * keep their url. Any other chat message kind is rejected.
 */
package ride.usecase

import app.driver.repository.RideService
import app.ride.FailedMessage
import app.ride.MessageType
import app.ride.RideWithFailedMessage
import io.cyvenor.tada.driver.ui.chat.ChatMessage
import io.cyvenor.tada.driver.ui.chat.ChatMessage.FailedFileMessage as FileChatMessage
import io.cyvenor.tada.driver.ui.chat.ChatMessage.LoadingFileMessage as FileChatMessageAlt
import io.cyvenor.tada.driver.ui.chat.ChatMessage.FailedUserMessage as TextChatMessage
import io.cyvenor.tada.driver.ui.chat.ChatMessage.LoadingUserMessage as TextChatMessageAlt
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class AddFailedMessageUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<AddFailedMessageUseCase.Param, Unit>(dispatcher) {
    override suspend fun execute(parameters: Param) {
        val message = parameters.chatMessage
        // Failed and loading variants map the same way. Text ones carry the message body with the
        // TEXT type value, and file ones carry the url with the FILE type value. Anything else
        // throws IllegalArgumentException before the service is called.
        val failedMessage = when (message) {
            is TextChatMessage -> FailedMessage(
                type = MessageType.TEXT.value,
                createdAt = message.createdAt,
                message = message.message
            )
            is TextChatMessageAlt -> FailedMessage(
                type = MessageType.TEXT.value,
                createdAt = message.createdAt,
                message = message.message
            )
            is FileChatMessage -> FailedMessage(
                type = MessageType.FILE.value,
                createdAt = message.createdAt,
                message = message.url
            )
            is FileChatMessageAlt -> FailedMessage(
                type = MessageType.FILE.value,
                createdAt = message.createdAt,
                message = message.url
            )
            else -> throw IllegalArgumentException("chat message type is SuccessBaseMessage")
        }
        // The wrapper's createdAt repeats the chat message's own timestamp, so the record and its
        // failed message hold the same time.
        val rideWithFailedMessage = RideWithFailedMessage(
            rideId = parameters.rideId,
            createdAt = parameters.chatMessage.createdAt,
            failedMessage = failedMessage
        )
        rideDataSource.addFailedMessage(rideWithFailedMessage)
    }

    data class Param(
        val rideId: String,
        val chatMessage: ChatMessage
    )
}
