/*
 * Holds an inbox screen's state as a paged news flow plus a state flow with notices and a loading
 * flag. On construction it signals a news load through a shared flow, which restarts the paged
 * request, and it fetches notices once, turning each record into a display item. Both requests set
 * and clear the same loading flag.
 */
package io.cyvenor.tada.driver.ui.inbox.list

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.inbox.GetNoticesUseCase
import app.inbox.GetNewsUseCase
import app.driver.api.Resource
import ui.inbox.list.InboxItem
import ui.inbox.list.NewsDestination
import ui.inbox.list.NewsUiState

class NewsAndNoticesViewModel(
    private val getInboxListAndRecordUseCase: GetNoticesUseCase,
    private val getNewsUseCase: GetNewsUseCase
) : BaseViewModel() {

    private val _uiState: MutableStateFlow<NewsUiState> = MutableStateFlow(NewsUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Carries no data; each emission only means the news should be loaded again.
     */
    private val searchQueryFlow = MutableSharedFlow<Unit>()

    // Loads the news once on start and again every time searchQueryFlow emits.
    val searchFlow = searchQueryFlow
        .onStart { emit(Unit) }
        .transformLatest {
            // transformLatest cancels an earlier getNews collection when a new signal arrives, so
            // only the newest load supplies pages. cachedIn keeps the loaded pages in
            // viewModelScope for later collectors.
            emitAll(getNews())
        }
        .cachedIn(viewModelScope)

    init {
        triggerNews()
        getNotices()
    }

    /**
     * update copies the current state, so the notices and other fields stay as they are.
     */
    private fun showLoading() = _uiState.update { it.copy(loading = true) }

    private fun hideLoading() = _uiState.update { it.copy(loading = false) }

    /**
     * Loading is shown only while the emit call runs, not while the pages that follow are fetched.
     */
    private fun triggerNews() {
        viewModelScope.launch {
            showLoading()
            searchQueryFlow.emit(Unit)
            hideLoading()
        }
    }

    /**
     * On success each paged model becomes a news row with its creation time formatted as
     * yyyy.MM.dd. Any other Resource result gives one empty PagingData, so the list shows no rows.
     */
    private suspend fun getNews(): Flow<PagingData<InboxItem.News>> {
        val newsModelList = getNewsUseCase(Unit)
        return if (newsModelList is Resource.ResourceSuccess)
            newsModelList.dataModel.map { pagingData ->
                pagingData.map { model ->
                    InboxItem.News(
                        id = model.id,
                        imageUrl = model.thumbnailImage,
                        title = model.title,
                        summary = model.summary,
                        dateTime = model.createdTime.toString("yyyy.MM.dd"),
                        showNewBadge = model.unchecked,
                    )
                }
            }
        else
            flowOf(PagingData.empty())
    }

    private fun getNotices() {
        viewModelScope.launch {
            showLoading()
            val result = getInboxListAndRecordUseCase(Unit)
            // On a non-success result the notices already in the state stay unchanged and only the
            // loading flag is cleared.
            if (result !is Resource.ResourceSuccess) {
                hideLoading()
                return@launch
            }
            val inboxListModel = result.dataModel
            _uiState.update {
                it.copy(
                    notices = inboxListModel.inboxItems.map { model ->
                        InboxItem.Notice(
                            type = when (model.itemType) {
                                // Codes 2 and 4 both lead to settings. Code 0 and any unlisted
                                // code, such as 7, lead to the list.
                                0 -> NewsDestination.ListDestination
                                1 -> NewsDestination.DetailDestination
                                2 -> NewsDestination.SettingsDestination
                                3 -> NewsDestination.AboutDestination
                                4 -> NewsDestination.SettingsDestination
                                else -> NewsDestination.ListDestination
                            },
                            showNewBadge = !model.read,
                            dateTime = model.dateTime?.toString("yy/MM/dd HH:mm").orEmpty(),
                            // Items of type 3 show their action title when one is present.
                            text = if (model.itemType == 3) model.action?.title
                                ?: model.description else model.description,
                            url = model.url,
                            html = model.html
                        )
                    }
                )
            }
            hideLoading()
        }
    }
}
