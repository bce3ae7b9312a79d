/*
 * Decides whether a driver may work. It loads the driver from DriverRemoteDataSource and rejects
 * banned drivers and drivers holding an account-on-hold penalty. Otherwise it uses the approved
 * flag, which for hourly rental drivers must also be backed by an approved or in-use rental car
 * from a second data source call.
 */
package driver.usecase

import app.checkbooking.BookingStatus
import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.type.isAccountOnHoldPenalty
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckDriverIsApprovedUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<CheckDriverIsApprovedUseCase.Param, Boolean>(
    dispatcher
) {

    override suspend fun execute(parameters: Param): Boolean {
        val model = driverDataSource.getDriverAsSuspend(parameters.shouldFetch, true)
        val isHourlyRental = model.driveType == DriverType.HourlyRental

        val penaltyList = model.penaltyList
        val response = penaltyList?.firstOrNull {
            it.penaltyType.isAccountOnHoldPenalty()
        }

        // A ban or an on-hold penalty overrides the approved flag. A null penalty list counts as
        // no penalty.
        return if (model.banned || response != null) {
            false
        } else if (isHourlyRental) {
            if (model.approved) {
                isApprovedHourlyRentalDriver()
            } else {
                false
            }
        } else {
            model.approved
        }
    }

    /**
     * A missing approval status counts as not approved.
     */
    private suspend fun isApprovedHourlyRentalDriver(): Boolean = when (driverDataSource.getApproveHourlyRentalCar().approved?.status) {
        BookingStatus.REJECTED,
        BookingStatus.EXPIRED,
        null -> false
        BookingStatus.APPROVED,
        BookingStatus.USING -> true
    }

    data class Param(val shouldFetch: Boolean)
}
