package app.mission

import app.bank.display.PreferenceStore
import app.driver.repository.MissionRepository
import io.cyvenor.tada.driver.model.response.PreferenceMissionIds
import io.cyvenor.tada.driver.model.response.UnreadDriverMissionResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Asks which missions of the driver's region changed since the last mission check and keeps their
 * ids for the mission list.
 */
class GetUnreadMissionUseCase(
    dispatcher: CoroutineDispatcher,
    private val missionDataSource: MissionRepository,
    private val preference: PreferenceStore,
) : CoroutineUseCase<Unit, UnreadDriverMissionResponse>(dispatcher) {

    override suspend fun execute(parameters: Unit): UnreadDriverMissionResponse {
        val response = missionDataSource.getUnreadDriverMission(preference.lastMissionCheck ?: 0L, preference.region.orEmpty())
        preference.unreadMissionIds = PreferenceMissionIds(response.unreadMissionIds)
        return response
    }
}
