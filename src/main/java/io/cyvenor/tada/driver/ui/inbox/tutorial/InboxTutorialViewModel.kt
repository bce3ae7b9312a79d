/*
 * Requests tutorial completion for an inbox item and hands the result to the activity as a one-off
 * event. Each call runs the use case inside launchOnLoading on viewModelScope and emits the
 * returned Resource, which is exposed read-only as completeTutorial.
 */
package io.cyvenor.tada.driver.ui.inbox.tutorial

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.inbox.InboxTutorialCompleteUseCase
import io.cyvenor.tada.driver.model.response.InboxCompleteResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.models2.BaseViewModel

class InboxTutorialViewModel(
    private val inboxTutorialCompleteUseCase: InboxTutorialCompleteUseCase,
) : BaseViewModel() {

    /**
     * With no replay, a result emitted while nothing collects is not kept for later collectors.
     */
    private val completeEvents = MutableSharedFlow<Resource<InboxCompleteResponse>>()

    val completeTutorial: SharedFlow<Resource<InboxCompleteResponse>> = completeEvents

    fun inboxTutorialComplete(id: String) {
        launchOnLoading(viewModelScope) {
            inboxTutorialCompleteUseCase.invoke(InboxTutorialCompleteUseCase.Param(id)).also {
                completeEvents.emit(it)
            }
        }
    }
}
