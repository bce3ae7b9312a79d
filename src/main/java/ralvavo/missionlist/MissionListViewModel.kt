/*
 * Backs a mission list screen that publishes plain lists for ordinary tabs through missionList and
 * paged history through searchFlow. getList routes each request by tab. History loads start from
 * signals on a private shared flow, which searchFlow turns into a fresh paging stream. Bookmark
 * updates report their outcome as localized text on messageSharedFlow.
 */
package ralvavo.missionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.mission.DriverMissionHistoryPagingSource
import app.mission.GetMissionListUseCase
import app.mission.UpdateFeaturedMissionUseCase
import app.bank.display.AppResources
import app.driver.api.Resource

class MissionListViewModel(
    private val getMissionListUseCase: GetMissionListUseCase,
    private val getMissionHistoryListPageUseCase: DriverMissionHistoryPagingSource,
    private val updateFeaturedMissionUseCase: UpdateFeaturedMissionUseCase,
    private val resourceProvider: AppResources
) : BaseViewModel() {
    private val _missionList = MutableLiveData<List<DriverMissionSummaryResponse>>()
    val missionList: LiveData<List<DriverMissionSummaryResponse>>
        get() = _missionList

    private val messageFlow: MutableSharedFlow<String> = MutableSharedFlow()
    val messageSharedFlow: SharedFlow<String> = messageFlow

    /**
     * Carries no data; each Unit only signals the history pager to restart.
     */
    private val mutableSearchFlow = MutableSharedFlow<Unit>()

    // Each emission on mutableSearchFlow reloads the paged mission history.
    @ExperimentalCoroutinesApi
    val searchFlow: Flow<PagingData<DriverMissionSummaryResponse>> = mutableSearchFlow.flatMapLatest {
        // flatMapLatest cancels the previous pager when a new signal arrives, and cachedIn keeps
        // the latest paging data in viewModelScope so collectors share it.
        getMissionHistoryList()
    }.cachedIn(viewModelScope)

    /**
     * Error and loading results both become an empty page stream, so a failed history fetch shows
     * an empty list rather than an error.
     */
    private suspend fun getMissionHistoryList(): Flow<PagingData<DriverMissionSummaryResponse>> {
        return when (val value = getMissionHistoryListPageUseCase(Unit)) {
            is Resource.ResourceSuccess -> value.dataModel
            is Resource.ResourceError -> flowOf(PagingData.empty())
            Resource.ResourceLoading -> flowOf(PagingData.empty())
        }
    }

    private fun loadMissionList(type: MissionTab) {
        launchOnLoading(viewModelScope) {
            val result = getMissionListUseCase(GetMissionListUseCase.MissionListParam(type))
            // Non-success results leave the last published list unchanged.
            if (result is Resource.ResourceSuccess) {
                _missionList.value = result.dataModel.list
            }
        }
    }

    private fun triggerSearchHistoryList() {
        // emit suspends, so it needs a coroutine here.
        viewModelScope.launch {
            mutableSearchFlow.emit(Unit)
        }
    }

    fun getList(type: MissionTab) {
        // Only the history tab goes through searchFlow; every other tab updates missionList.
        if (type == MissionTab.HISTORY) triggerSearchHistoryList() else loadMissionList(type)
    }

    fun updateBookMark(model: DriverMissionSummaryResponse, marked: Boolean) {
        launchOnLoading(viewModelScope) {
            val result = updateFeaturedMissionUseCase(UpdateFeaturedMissionUseCase.Param(model.id, marked))
            if (result is Resource.ResourceSuccess) {
                // The message follows the marked flag in the result, not the requested value.
                val resStr = if (result.dataModel.marked)
                    resourceProvider.getString(R.string.bespoke_localization_driver_20200109_5)
                else resourceProvider.getString(R.string.bespoke_localization_driver_20200109_6)
                messageFlow.emit(resStr)
            }
        }
    }
}
