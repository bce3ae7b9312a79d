/*
 * Saves the last chat push message through the driver remote data source, and passes its
 * dispatcher to the CoroutineUseCase base. A null message makes execution a no-op.
 */
package app.push2

import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SaveLastChatPushMessageUseCase(
  dispatcher: CoroutineDispatcher,
  private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<SaveLastChatPushMessageUseCase.Param, Unit>(dispatcher) {

  override suspend fun execute(parameters: Param) {
    // A null message is skipped without error, so the caller gets Unit either way.
    parameters.message?.let {
      driverDataSource.saveLastChatPushMessage(it)
    }
  }

  data class Param(
    val message: SendbirdLastMessage?
  )
}
