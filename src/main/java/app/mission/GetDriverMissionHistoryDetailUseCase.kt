/*
 * Loads one mission's detail and decides whether its paid reward can be opened, returning the
 * mission, that access state and the driver's region together. The mission lookup runs first; only
 * on success are the driver and, when a reward was given with a transaction id, the balance detail
 * fetched. A mission lookup error becomes a UiHandleException and a loading state an
 * IllegalStateException.
 */
package app.mission

import balance.usecase.BalanceDetailUseCase
import io.cyvenor.tada.common.UiHandleException
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionAccess
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.DriverDataSource
import app.driver.api.Resource
import usecase.CoroutineUseCase

class GetDriverMissionHistoryDetailUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val missionDetailUseCase: GetMissionDetailUseCase,
    private val balanceDetailUseCase: BalanceDetailUseCase,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<GetDriverMissionHistoryDetailUseCase.Param, GetDriverMissionHistoryDetailUseCase.Result>(
    dispatcher
) {

    override suspend fun execute(parameters: Param): Result {
        val missionDetail =
            missionDetailUseCase.invoke(
                GetMissionDetailUseCase.Param(parameters.id)
            )
        var driverMissionResponse: DriverMissionResponse? = null
        // Stays Unavailable when no reward was given, so only a given reward with a successful
        // balance lookup changes it.
        var rewardAccessibilityType: MissionAccess = MissionAccess.Unavailable
        return when (missionDetail) {
            is Resource.ResourceSuccess -> {
                driverMissionResponse = missionDetail.dataModel
                val driver = driverDataSource.getDriverAsSuspend(false)
                // Falls back to the Singapore code when the driver record has no region.
                val regionCode = driver.regionCode ?: RegionConfiguration.SINGAPORE.code
                if (driverMissionResponse.isRewardGiven) {
                    val paidTransactionId = driverMissionResponse.paidTransactionId
                    // A null or empty transaction id skips the balance lookup entirely.
                    if (paidTransactionId.isNullOrEmpty()) {
                        rewardAccessibilityType = MissionAccess.Unavailable
                    } else {
                        val balanceDetail =
                            balanceDetailUseCase.invoke(
                                BalanceDetailUseCase.BalanceDetailParams(paidTransactionId)
                            )
                        // Only whether the balance lookup succeeded matters; its data is not read.
                        // Any non-success result leaves the reward Unavailable.
                        rewardAccessibilityType = when (balanceDetail) {
                            is Resource.ResourceSuccess -> {
                                MissionAccess.Accessible(
                                    driverMissionResponse.id,
                                    paidTransactionId
                                )
                            }
                            else -> {
                                MissionAccess.Unavailable
                            }
                        }
                    }
                }
                Result(driverMissionResponse, rewardAccessibilityType, regionCode)
            }
            is Resource.ResourceError -> {
                val error = missionDetail.errorModel
                // A missing error model yields a null code and an empty message.
                throw UiHandleException(error?.code, error?.message.orEmpty())
            }
            Resource.ResourceLoading -> {
                // Loading is not accepted as a final answer from the mission lookup.
                throw IllegalStateException()
            }
        }
    }

    data class Param(
        val id: String
    )

    data class Result(
        val driverMissionResponse: DriverMissionResponse,
        val rewardDetailAccessibilityType: MissionAccess,
        val regionCode: String
    )
}
