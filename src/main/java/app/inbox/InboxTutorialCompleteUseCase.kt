/*
 * Marks an inbox item's tutorial complete by sending the item's id, a one-element action list
 * holding the quest tutorial code, and false to the inbox service, then returns the service's
 * response.
 */
package app.inbox

import app.driver.repository.InboxNewsService
import io.cyvenor.tada.driver.model.response.InboxCompleteResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class InboxTutorialCompleteUseCase(
    dispatcher: CoroutineDispatcher,
    private val inboxDataSource: InboxNewsService,
) : CoroutineUseCase<InboxTutorialCompleteUseCase.Param, InboxCompleteResponse>(dispatcher) {

    override suspend fun execute(parameters: Param): InboxCompleteResponse {
        return inboxDataSource.inboxTutorialComplete(
            parameters.inboxId,
            listOf(QUEST_TUTORIAL_COMPLETED_INBOX_ACTION),
            false
        )
    }

    data class Param(
        val inboxId: String,
    )

    companion object {
        /**
         * This fixed action code goes out on every call, so callers cannot choose another.
         */
        private const val QUEST_TUTORIAL_COMPLETED_INBOX_ACTION = 2
    }
}
