/*
 * Fetches the driver status from the dispatch API and turns it into a Result, with the ad distance
 * changed from meters to a kilometre string. Before the Result is returned, it also updates local
 * driver state. If the server reports my-destination dispatch as off, it is disabled locally. If
 * pet service is visible, each pet tooltip is set to visible when no value is stored yet.
 */
package driver.usecase

import app.driver.repository.DriverApi
import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.response.MyDestinationPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import usecase.CoroutineUseCase

class GetDriverStatusUseCase(
    dispatcher: CoroutineDispatcher,
    private val dispatchDatasource: DriverApi,
    private val driverDataSource: DriverRemoteDataSource,
) : CoroutineUseCase<Unit, GetDriverStatusUseCase.Result>(dispatcher) {
    override suspend fun execute(parameters: Unit): Result = dispatchDatasource.getDriverStatus().run {
        // Dividing by 1000.0 gives a Double, so 2500 becomes "2.5" and 3000 becomes "3.0", not
        // "3".
        val adDistance = (adDistanceMeters.div(1000.0)).toString()
        Result(
            online = online,
            autoDispatch = autoDispatch,
            autoDispatchAvailable = autoDispatchAvailable,
            autoDispatchEligible = autoDispatchEligible,
            availableAdDistance = adDistance,
            myDestinationDispatch = myDestinationDispatch,
            myDestinationAvailable = myDestinationAvailable,
            myDestinationVisible = myDestinationVisible,
            myDestinationPoint = myDestinationPoint,
            myDestinationUnavailableReason = myDestinationUnavailableReason,
            petServiceAvailable = petServiceAvailable,
            petServiceToggleAvailable = petServiceToggleAvailable,
            petServiceVisible = petServiceVisible,
            todayMyDestinationDispatchCount = todayMyDestinationDispatchCount,
            dailyMyDestinationDispatchLimit = dailyMyDestinationDispatchLimit,
        ).also {
            // Runs on every call where the server reports false, even if it was already disabled
            // locally.
            if (!myDestinationDispatch) {
                driverDataSource.disableMyDestinationDispatch()
            }
            if (petServiceVisible) {
                // Tooltips are shown by default while no visibility has been stored yet
                val isPetPreferenceTooltipShown = driverDataSource.getPetPreferenceTooltipVisibility().firstOrNull()
                // Only the first emitted value is read. Null, or a flow that emits nothing, leads
                // to writing true. A stored false is kept as it is.
                if (isPetPreferenceTooltipShown == null) {
                    driverDataSource.setPetPreferenceTooltipVisibility(true)
                }

                // Checked separately from the preference tooltip, so each tooltip gets its own
                // default.
                val isPetToggleTooltipShown = driverDataSource.getPetToggleTooltipVisibility().firstOrNull()
                if (isPetToggleTooltipShown == null) {
                    driverDataSource.setPetToggleTooltipVisibility(true)
                }
            }
        }
    }

    /**
     * Each field copies the same-named status value, except availableAdDistance, which holds
     * kilometres as text.
     */
    data class Result(
        val online: Boolean,
        val autoDispatch: Boolean,
        val autoDispatchAvailable: Boolean,
        val autoDispatchEligible: Boolean,
        val availableAdDistance: String,
        val myDestinationDispatch: Boolean,
        val myDestinationAvailable: Boolean,
        val myDestinationVisible: Boolean,
        val myDestinationPoint: MyDestinationPoint?,
        val myDestinationUnavailableReason: String?,
        val petServiceAvailable: Boolean,
        val petServiceToggleAvailable: Boolean,
        val petServiceVisible: Boolean,
        val todayMyDestinationDispatchCount: Long,
        val dailyMyDestinationDispatchLimit: Long,
    )
}
