/*
 * Forwards the news id and button identifier from Param to the inbox service unchanged; nothing
 * comes back, so callers see only completion.
 */
package app.inbox

import app.driver.repository.InboxNewsService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Records a click on an action button of a news detail.
 */
class RecordNewsDetailActionClickUseCase(
    dispatcher: CoroutineDispatcher,
    private val inboxDataSource: InboxNewsService,
) : CoroutineUseCase<RecordNewsDetailActionClickUseCase.Param, Unit>(dispatcher) {

    override suspend fun execute(parameters: Param) {
        inboxDataSource.recordNewsDetailActionClick(
            parameters.newsId,
            parameters.buttonIdentifier,
        )
    }

    /**
     * Both fields are required strings, and no check for empty values happens here.
     */
    data class Param(
        val newsId: String,
        val buttonIdentifier: String,
    )
}
