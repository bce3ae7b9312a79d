package app.push.usecase

import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Whether a chat push is the message saved last, so the same message is not saved and shown twice.
 */
class ValidLastChatPushMessageDuplicateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository,
) : CoroutineUseCase<ValidLastChatPushMessageDuplicateUseCase.Param, Boolean>(dispatcher) {

    override suspend fun execute(parameters: Param): Boolean =
        driverRepository.getLastChatPushMessage()?.messageId == parameters.messageId

    data class Param(val senderName: String, val messageId: Long)
}
