/*
 * Decides whether to show the driver a reservation job count, and when to check again. execute
 * loads the driver and returns Skipped if the region hides the menu, the driver is not approved,
 * or an hourly-rental driver has no usable car approval. Otherwise it compares the stored
 * next-check time with now. If that time is still ahead it returns Retry with the wait; if not, it
 * fetches the count and returns Notify with a one-hour retry.
 */
package ride.usecase

import app.checkbooking.BookingStatus
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.response.ReservationJobCountResponse
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class ReservationJobCount(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, ReservationJobCount.ReservationJobCountResult>(dispatcher) {

    /**
     * True when the approval status is expired or rejected, or when there is no approval or no
     * status, so the car still needs updating.
     */
    private suspend fun requireHourlyRentalCarUpdate(): Boolean {
        val approvedCarList = driverDataSource.getApproveHourlyRentalCar()
        return approvedCarList.approved?.status in listOf(
            BookingStatus.EXPIRED,
            BookingStatus.REJECTED,
            null
        )
    }

    override suspend fun execute(parameters: Unit): ReservationJobCountResult {
        val driver = driverDataSource.getDriverAsSuspend(false)
        val isHourlyRentalDriver = driver.driveType == DriverType.HourlyRental

        if (driver.region?.region?.pelleTorMenuVisible != true) return ReservationJobCountResult.Skipped
        if (!driver.approved) return ReservationJobCountResult.Skipped
        if (isHourlyRentalDriver && requireHourlyRentalCarUpdate()) return ReservationJobCountResult.Skipped

        val now = DateTime.now()
        // Missing stored times fall back to the epoch. With no next time the remainder is
        // negative, so the count is fetched at once, counting from epoch 0 if no last check
        // exists.
        val checkTime = rideDataSource.getLatestAdvCheckTime() ?: DateTime(0L)
        val nextCheckTime = rideDataSource.getNextAdvCheckTime() ?: DateTime(0L)
        // For example, a next check at 10:30 with now at 10:00 leaves 1,800,000 ms, which is
        // returned as Retry.
        val remainMiliSeconds = nextCheckTime.millis - now.millis

        return if (remainMiliSeconds > 0L) {
            ReservationJobCountResult.Retry(remainMilliSeconds = remainMiliSeconds)
        } else {
            val data = rideDataSource.getReservationJobCount(checkTime.millis)
            ReservationJobCountResult.Notify(
                data = data,
                retryMilliSeconds = 1_000L * 60 * 60 // 1hour
            )
        }

    }

    sealed interface ReservationJobCountResult {
        object Skipped: ReservationJobCountResult
        data class Notify(
            val data: ReservationJobCountResponse,
            val retryMilliSeconds: Long
        ): ReservationJobCountResult
        data class Retry(val remainMilliSeconds: Long): ReservationJobCountResult
    }
}
