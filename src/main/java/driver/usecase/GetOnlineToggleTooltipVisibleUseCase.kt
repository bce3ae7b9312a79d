/*
 * Reports whether the online-toggle tooltip should show: never while online, otherwise only when
 * no earlier check exists or it fell on another day than currentTime.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import app.ui.isSameDay
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import usecase.CoroutineUseCase

class GetOnlineToggleTooltipVisibleUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRemoteDataSource
) : CoroutineUseCase<GetOnlineToggleTooltipVisibleUseCase.Param, Boolean>(dispatcher) {

    data class Param(val currentTime: DateTime)

    override suspend fun execute(parameters: Param): Boolean {
        val currentTime = parameters.currentTime
        val latestCheckTime = driverRepository.getLatestOnlineTooltipCheckedTime()?.let { DateTime(it).withZone(DateTimeZone.UTC) }
        /**
         * Stored on every call, before the online test, so a call made while online still counts
         * as that day's check.
         */
        driverRepository.updateOnlineTooltipCheckedTime(currentTime.millis)

        if (driverRepository.onlineState.value) {
            return false
        }

        return if (latestCheckTime == null) true else !currentTime.isSameDay(latestCheckTime)
    }
}
