/*
 * Rebuilds the failed chat messages stored for one ride as chat items to show again. A null list
 * from the data source yields an empty list.
 */
package ride.usecase

import app.driver.repository.RideService
import app.ride.MessageType
import io.cyvenor.tada.driver.ui.chat.ChatMessage
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetFailedMessageListUseCase(
        dispatcher: CoroutineDispatcher,
        private val rideDataSource: RideService
): CoroutineUseCase<GetFailedMessageListUseCase.Param, List<ChatMessage>>(dispatcher) {
    data class Param(
            val rideId: String
    )

    override suspend fun execute(parameters: Param): List<ChatMessage> {
        return rideDataSource.getFailedMessageList(parameters.rideId)
                .orEmpty()
                .map {
                    with(it.failedMessage) {
                        // The stored type string picks the item kind. TEXT becomes a failed user
                        // message holding the text. FILE becomes a failed file message whose url
                        // is the stored message field. Both keep the original creation time.
                        val messageType = MessageType.fromValue(type)
                        when (messageType) {
                            MessageType.TEXT -> {
                                ChatMessage.FailedUserMessage(
                                        message = message,
                                        createdAt = createdAt
                                )
                            }
                            MessageType.FILE-> {
                                ChatMessage.FailedFileMessage(
                                        url = message,
                                        createdAt = createdAt
                                )
                            }
                        }
                    }
                }
    }
}
