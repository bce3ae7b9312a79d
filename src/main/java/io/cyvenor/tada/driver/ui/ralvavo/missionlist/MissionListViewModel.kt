/*
 * Drives a mission list screen along two paths. The HISTORY type sends a signal into a trigger
 * flow, and each signal starts a fresh paged load that is exposed as searchFlow. Every other type
 * loads one full list and publishes it through missionList. Bookmark changes call the
 * featured-mission use case and, on success, push a localized pinned or unpinned message to
 * messageSharedFlow.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.bank.display.AppResources
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.ui.ralvavo.MissionListType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.driver.api.Resource
import rm.GetMissionHistoryListPageUseCase
import rm.GetMissionListUseCase
import app.mission.UpdateFeaturedMissionUseCase

class MissionListViewModel(
    private val getMissionListUseCase: GetMissionListUseCase,
    private val getMissionHistoryListPageUseCase: GetMissionHistoryListPageUseCase,
    private val updateFeaturedMissionUseCase: UpdateFeaturedMissionUseCase,
    private val resourceProvider: AppResources
) : BaseViewModel() {

    private val mutableMissionList = MutableLiveData<List<DriverMissionSummaryResponse>>()

    /**
     * With replay 0 and no buffer, a message emitted while nothing collects this flow is dropped
     * rather than kept for a later collector.
     */
    private val messageMutableFlow = MutableSharedFlow<String>(replay = 0)
    val messageSharedFlow: SharedFlow<String> = messageMutableFlow

    /**
     * Also replay 0, so a trigger sent while searchFlow has no active collector is dropped instead
     * of queued.
     */
    private val searchTriggerFlow = MutableSharedFlow<Unit>(replay = 0)

    // Every trigger emission reloads the paged history list, cancelling the previous one.
    val searchFlow: Flow<PagingData<DriverMissionSummaryResponse>> = searchTriggerFlow.transformLatest {
        emitAll(getMissionHistoryList())
    }.cachedIn(viewModelScope)

    private suspend fun getMissionHistoryList(): Flow<PagingData<DriverMissionSummaryResponse>> {
        // Error and Loading both become a single empty page, so the history list is cleared rather
        // than left on old pages, and no message reports the failure.
        return when (val data = getMissionHistoryListPageUseCase(Unit)) {
            is Resource.Success -> data.dataModel
            is Resource.Error -> flowOf(PagingData.empty())
            is Resource.Loading -> flowOf(PagingData.empty())
        }
    }

    val missionList: LiveData<List<DriverMissionSummaryResponse>>
        get() = mutableMissionList

    private fun fetchMissionList(missionListType: MissionListType) {
        launchInScope(viewModelScope) {
            val resource = getMissionListUseCase(GetMissionListUseCase.Params(missionListType))

            // Only Success replaces the list, so after a failed fetch observers keep the previous
            // value, or none at all before the first success.
            if (resource is Resource.Success) {
                mutableMissionList.value = resource.dataModel.list
            }
        }
    }

    private fun triggerSearchHistoryList() {
        viewModelScope.launch {
            searchTriggerFlow.emit(Unit)
        }
    }

    fun getList(type: MissionListType) {
        when (type) {
            MissionListType.HISTORY -> triggerSearchHistoryList()
            else -> fetchMissionList(type)
        }
    }

    fun updateBookMark(model: DriverMissionSummaryResponse, marked: Boolean) {
        launchInScope(viewModelScope) {
            val resource = updateFeaturedMissionUseCase(
                UpdateFeaturedMissionUseCase.Param(
                    id = model.id,
                    isMarked = marked
                )
            )
            if (resource is Resource.Success) {
                // The message follows the marked flag the server returned, not the requested one:
                // a request with marked = true that comes back false shows the unpinned text.
                val id = if (resource.dataModel.marked) {
                    R.string.alert_mission_pinned
                } else R.string.alert_mission_unpinned

                messageMutableFlow.emit(resourceProvider.getString(id))
            }
        }
    }

}
