/*
 * Decides whether a driver's position warrants a "far away" warning, using distance thresholds
 * from the region's waiting-fee config. execute picks the threshold pair for the enabled or
 * disabled fee state and measures the driver-to-pickup distance. It also tries a driver-to-rider
 * distance from the ongoing ride's rider location, then combines both checks. A warning yields the
 * Result variant that matches the fee state.
 */
package ride.usecase

import app.db.dao.RideEventFlowRegistry.RideCategory
import app.driver.repository.DistanceCalculator
import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import usecase.CoroutineUseCase

class VerifyPickUpDistanceUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val locationDataSource: DistanceCalculator,
) : CoroutineUseCase<VerifyPickUpDistanceUseCase.Param, VerifyPickUpDistanceUseCase.Result>(dispatcher) {

    sealed interface Result {
        object Ignored : Result

        data class WaitingFeeEnabledFar(
            val messageRes: Int = R.string.driver_far_waiting_fee_enabled_warning,
        ) : Result

        data class WaitingFeeDisabledFar(
            val messageRes: Int = R.string.driver_far_waiting_fee_disabled_warning,
        ) : Result
    }

    data class Param(
        val rideId: String,
        val region: String,
        val driverLat: Double,
        val driverLng: Double,
        val pickUpLat: Double,
        val pickUpLng: Double,
    )

    companion object {
        const val TIMEOUT_DURATION_MILLIS = 5_000L
    }

    override suspend fun execute(parameters: Param): Result {
        val config = rideDataSource.checkWaitingFeeConfig(parameters.region)
        val enabled = config.enabled
        val driverDistanceThreshold = if (enabled) {
            config.config?.driverArrivedDistanceThreshold
        } else {
            config.config?.disabledDriverArrivedDistanceThreshold
        }
        val driverRiderDistanceThreshold = if (enabled) {
            config.config?.driverArrivedDistanceFromRiderLocationThreshold
        } else {
            config.config?.disabledDriverArrivedDistanceFromRiderLocationThreshold
        }
        // With neither threshold configured there is nothing to compare, so both distance lookups
        // are skipped.
        if (driverDistanceThreshold == null && driverRiderDistanceThreshold == null) {
            return Result.Ignored
        }

        val calculatedDriverPickupDistanceM = calculateDistance(parameters)
        val isDistantFromPickup = driverDistanceThreshold != null
                && calculatedDriverPickupDistanceM > driverDistanceThreshold

        // A failure while fetching the rider location counts as an unknown rider distance.
        val riderLocation = try {
            getRiderDistance(parameters)
        } catch (e: Exception) {
            null
        }
        val isDistantFromRider = driverRiderDistanceThreshold != null
                && riderLocation != null
                && riderLocation > driverRiderDistanceThreshold

        // A warning needs the pickup check to fail while the rider check is also failed, unknown
        // or unconfigured, or needs only the rider threshold to exist and be exceeded. Example:
        // pickup threshold 100 and rider threshold 50, with pickup distance 150 and rider distance
        // 30. isDistantFromPickup is true and isDistantFromRider is false, with both the rider
        // distance and its threshold non-null, so no clause holds and the result is Ignored.
        val shouldShowWarning = (isDistantFromPickup && riderLocation == null)
                || (isDistantFromPickup && isDistantFromRider)
                || (isDistantFromPickup && driverRiderDistanceThreshold == null)
                || (driverDistanceThreshold == null && isDistantFromRider)

        // The fee state chosen at the start selects both the thresholds used above and which
        // warning variant is returned.
        return if (shouldShowWarning && enabled) {
            Result.WaitingFeeEnabledFar()
        } else if (shouldShowWarning && !enabled) {
            Result.WaitingFeeDisabledFar()
        } else {
            Result.Ignored
        }
    }

    private fun calculateDistance(parameters: Param): Double {
        val (driverLat, driverLng) = parameters.driverLat to parameters.driverLng
        val (pickUpLat, pickUpLng) = parameters.pickUpLat to parameters.pickUpLng
        return locationDataSource.getDistanceBetween(
            driverLat,
            driverLng,
            pickUpLat,
            pickUpLng
        )
    }

    /**
     * Only the flow's first emission within the timeout is used. A timeout, an empty flow, a null
     * ride or a missing rider location all become (null to null), so this returns null.
     */
    private suspend fun getRiderDistance(parameters: Param): Double? {
        val (driverLat, driverLng) = parameters.driverLat to parameters.driverLng
        val (riderLat, riderLng) = withTimeoutOrNull(TIMEOUT_DURATION_MILLIS) {
            rideDataSource.getFirebaseRide(
                parameters.rideId,
                parameters.region,
                RideCategory.OnGoing
            )
                .map { ride -> ride?.getRiderLocation()?.let { location -> location.latitude to location.longitude } }
                .firstOrNull()
        } ?: (null to null)
        // A coordinate of exactly 0.0 on either axis is treated as no location.
        if (riderLat == null || riderLng == null || riderLat == 0.0 || riderLng == 0.0) {
            return null
        }

        return locationDataSource.getDistanceBetween(driverLat, driverLng, riderLat, riderLng)
    }
}
