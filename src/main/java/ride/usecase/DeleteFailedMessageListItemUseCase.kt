/*
 * Deletes a failed chat message list item for a ride on the given dispatcher, keyed by ride id and
 * message creation time.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.ui.chat.ChatMessage
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class DeleteFailedMessageListItemUseCase(
  dispatcher: CoroutineDispatcher,
  private val rideDataSource: RideService
) : CoroutineUseCase<DeleteFailedMessageListItemUseCase.Param, Unit>(
  dispatcher
) {
  override suspend fun execute(parameters: Param) {
    // Only createdAt identifies the message, so its other fields play no part in the deletion.
    rideDataSource.deleteFailedMessageListItem(parameters.rideId, parameters.chatMessage.createdAt)
  }

  data class Param(val rideId: String, val chatMessage: ChatMessage)
}
