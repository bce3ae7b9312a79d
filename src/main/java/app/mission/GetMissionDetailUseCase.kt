package app.mission

import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.bank.display.PreferenceStore
import app.driver.repository.MissionApi
import app.driver.repository.TrueTimeDataSource
import usecase.CoroutineUseCase

class GetMissionDetailUseCase(
    dispatcher: CoroutineDispatcher,
    private val missionRepository: MissionApi,
    private val trueTimeDataSource: TrueTimeDataSource,
    private val preference: PreferenceStore,
) : CoroutineUseCase<GetMissionDetailUseCase.Param, DriverMissionResponse>(dispatcher) {
    data class Param(
        val id: String,
    )

    override suspend fun execute(parameters: Param): DriverMissionResponse {
        val detail = missionRepository.getMissionDetail(parameters.id, true)
        /**
         * Stamps the detail with the time from trueTimeDataSource, shown in the device's default
         * zone.
         */
        val currentTime = trueTimeDataSource.getCurrentTimeInMillis().let {
            DateTime(it).withZone(DateTimeZone.getDefault())
        }
        // Without any progress yet, show the stored acceptance ratio as a percentage
        val ar =
            if (detail.achievedAmount == 0L && detail.nextTierProgress == 0.0) preference.acceptanceRatio * 100.0
            else detail.currentAr

        /**
         * The copy replaces only currentAr and now. For example, a stored ratio of 0.85 with no
         * progress yields a currentAr of 85.0.
         */
        return detail.copy(currentAr = ar, now = currentTime)
    }
}
