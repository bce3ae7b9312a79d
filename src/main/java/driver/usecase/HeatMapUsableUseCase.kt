/*
 * Decides whether the heat map may be used. Scheduled maintenance disables it. Otherwise it needs
 * at least one metered or base ride type enabled, and a driver who is approved, not banned and has
 * no account-on-hold penalty. Hourly-rental drivers also need an approved or in-use rental car
 * booking.
 */
package driver.usecase

import app.checkbooking.BookingStatus
import app.driver.repository.DriverApi
import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.type.isAccountOnHoldPenalty
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class HeatMapUsableUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val dispatchDataSource: DriverApi
) : CoroutineUseCase<HeatMapUsableUseCase.Param, Boolean>(dispatcher){

    data class Param(val isScheduledMaintenance: Boolean)

    // Only an approved or in-use hourly rental car counts; a missing approval does not
    private suspend fun isHourlyRentalApproved(): Boolean {
        val hourly = driverDataSource.getApproveHourlyRentalCar()
        return when (hourly.approved?.status) {
            null -> false
            BookingStatus.EXPIRED -> false
            BookingStatus.REJECTED -> false
            BookingStatus.APPROVED, BookingStatus.USING -> true
        }
    }

    override suspend fun execute(parameters: Param): Boolean {
        // Maintenance returns before any data source is called.
        if (parameters.isScheduledMaintenance) {
            return false
        }

        // The second flag asks for the penalty list, which the on-hold check below reads.
        val driver = driverDataSource.getDriverAsSuspend(false, true)

        val enabledTypes = dispatchDataSource.getToggleableRideTypes()!!.enabledRideTypes
        val enabledRide = enabledTypes.any {
            it in listOf(
                RideType.APP_METER_RIDE,
                RideType.CAR_METER_RIDE,
                RideType.BASE_RIDE
            )
        }
        val isHourlyRental = driver.driveType == DriverType.HourlyRental

        // A single on-hold penalty is enough to block, and a null list counts as no penalty.
        val penalty = driver.penaltyList?.firstOrNull {
            it.penaltyType.isAccountOnHoldPenalty()
        }
        val serverApproved =  (!driver.banned && penalty == null).let {
            when {
                // The booking lookup only runs for drivers already cleared. For example, an hourly
                // driver whose booking is EXPIRED still gets false.
                it && isHourlyRental && driver.approved -> isHourlyRentalApproved()
                else -> it && driver.approved
            }
        }

        return enabledRide && serverApproved
    }
}
