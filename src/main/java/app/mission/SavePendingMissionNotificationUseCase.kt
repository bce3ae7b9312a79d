/*
 * Builds a PendingMissionPush from the id and title in Param and hands it to the mission
 * repository to store. The CoroutineUseCase base receives the dispatcher, and nothing is returned.
 */
package app.mission

import io.cyvenor.tada.driver.model.PendingMissionPush
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.MissionApi
import usecase.CoroutineUseCase

class SavePendingMissionNotificationUseCase(
    dispatcher: CoroutineDispatcher,
    private val missionRepository: MissionApi
) : CoroutineUseCase<SavePendingMissionNotificationUseCase.Param, Unit>(
    dispatcher
) {

    override suspend fun execute(parameters: Param) {
        val pushEntity = PendingMissionPush(parameters.id, parameters.title)
        missionRepository.savePendingMissionPush(pushEntity)
    }

    data class Param(
        val id: String,
        val title: String
    )
}
