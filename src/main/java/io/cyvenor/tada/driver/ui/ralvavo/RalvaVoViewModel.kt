package io.cyvenor.tada.driver.ui.ralvavo

import app.driver.api.Resource
import app.mission.GetMissionListUseCase
import app.mission.GetUnreadMissionUseCase
import app.models2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * State of the driver missions screen: whether the mission guide sheet shows, and which of the
 * ongoing and upcoming tabs hold a mission the driver has not seen since the last mission check.
 */
class RalvaVoViewModel(
    private val getUnreadMissionUseCase: GetUnreadMissionUseCase,
    private val getMissionListUseCase: GetMissionListUseCase,
) : BaseViewModel() {

    data class TabIndicatorUiState(
        val ongoing: Boolean = false,
        val upcoming: Boolean = false,
    )

    private val missionGuideVisible = MutableStateFlow(false)

    private val tabIndicatorMutable = MutableStateFlow(TabIndicatorUiState())
    val tabIndicatorUiState: StateFlow<TabIndicatorUiState> = tabIndicatorMutable.asStateFlow()

    fun isMissionGuideVisible(): StateFlow<Boolean> = missionGuideVisible.asStateFlow()

    fun onDriverMissionGuideClicked() {
        missionGuideVisible.value = true
    }

    fun onDriverMissionGuideDismissed() {
        missionGuideVisible.value = false
    }

    /**
     * A tab the driver opens has been seen, so its indicator goes off.
     */
    fun onTabSelected(position: Int) {
        when (MissionTab.fromPosition(position)) {
            MissionTab.ONGOING -> tabIndicatorMutable.update { it.copy(ongoing = false) }
            MissionTab.UPCOMING -> tabIndicatorMutable.update { it.copy(upcoming = false) }
            else -> Unit
        }
    }

    /**
     * Asks for the unread mission ids, then marks each tab whose list holds one of them.
     */
    fun checkUnreadMission() {
        launchWithCatching {
            val unread = getUnreadMissionUseCase(Unit)
            if (unread !is Resource.ResourceSuccess || !unread.dataModel.exist) return@launchWithCatching
            val unreadIds = unread.dataModel.unreadMissionIds.toSet()
            tabIndicatorMutable.value = TabIndicatorUiState(
                ongoing = hasUnread(MissionTab.ONGOING, unreadIds),
                upcoming = hasUnread(MissionTab.UPCOMING, unreadIds),
            )
        }
    }

    private suspend fun hasUnread(tab: MissionTab, unreadIds: Set<String>): Boolean {
        val result = getMissionListUseCase(GetMissionListUseCase.MissionListParam(tab))
        return result is Resource.ResourceSuccess && result.dataModel.list.any { it.id in unreadIds }
    }
}
