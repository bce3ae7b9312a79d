/*
 * Decides whether the auto-accept tooltip should be shown, emitting a new Boolean each time any of
 * six driver repository flows changes. It returns true only when the tooltip is enabled, the
 * driver is online, and auto-accept is off but visible and available. It also requires that no
 * check time is stored, or that the stored time does not fall on the caller's current date.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import app.ui.combine
import app.ui.isSameDay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import usecase.CoroutineUseCase

class GetAdToggleTooltipVisibleUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRemoteDataSource
) : CoroutineUseCase<GetAdToggleTooltipVisibleUseCase.Param, Flow<Boolean>> (dispatcher) {

    override suspend fun execute(parameters: Param): Flow<Boolean> =
        combine(
            driverRepository.getAutoAcceptTooltipEnableFlow(),
            driverRepository.autoAcceptVisibleState,
            driverRepository.autoAcceptAvailableState,
            driverRepository.autoAccept,
            driverRepository.onlineState,
            driverRepository.getAutoAcceptTooltipCheckedTimeFlow()
        ) { isAutoAcceptTooltipEnable, isAutoAcceptVisible, isAutoAcceptAvailable, isAutoAccept, isOnline,
            autoAcceptTooltipCheckedTime ->

            // 必要な状態確認（ツールチップ有効、オンライン、オート Accept 未設定、表示可能、利用可能）
            if (!isAutoAcceptTooltipEnable || !isOnline || isAutoAccept || !isAutoAcceptVisible || !isAutoAcceptAvailable) {
                // If any one condition fails, the result is false and the stored check time is
                // never read.
                false
            } else {
                // もし、ツールチップ確認時刻が保存されてなければ、オート Accept Tooltip 表示
                val localCheckedTimeUtc = autoAcceptTooltipCheckedTime ?: return@combine true
                // もし、ツールチップを確認したのが同じ日なら、表示しない
                val dateTime = DateTime(localCheckedTimeUtc).withZone(DateTimeZone.UTC)
                // The check time is moved to UTC before comparing, and the comparison result is
                // negated, so a same-day match hides the tooltip.
                !parameters.currentDate.isSameDay(dateTime)
            }
        }

    /**
     * The caller supplies currentDate, so the same-day comparison follows the caller's clock.
     */
    data class Param(
        val currentDate: DateTime
    )

}
