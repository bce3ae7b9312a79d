/*
 * Sets or clears the featured mark on one mission through the mission repository and returns the
 * repository's DriverMissionResponse. Param carries the mission id and whether it should be
 * marked.
 */
package app.mission

import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.MissionApi
import usecase.CoroutineUseCase

class UpdateFeaturedMissionUseCase(
    dispatcher: CoroutineDispatcher,
    private val missionRepository: MissionApi
) : CoroutineUseCase<UpdateFeaturedMissionUseCase.Param, DriverMissionResponse>(dispatcher) {

    override suspend fun execute(parameters: Param): DriverMissionResponse {
        return missionRepository.updateFeaturedMission(
            parameters.id,
            parameters.isMarked
        )
    }

    data class Param(
        val id: String,
        val isMarked: Boolean
    )
}
