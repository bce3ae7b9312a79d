/*
 * Maps the dispatch driver status and two tooltip flows, each read once, to a ValidationState.
 */
package driver.usecase

import app.driver.repository.DriverApi
import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import usecase.CoroutineUseCase

class GetPreferenceTooltipVisibilityUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val dispatchDatasource: DriverApi,
) : CoroutineUseCase<Unit, ValidationState>(dispatcher) {
    override suspend fun execute(parameters: Unit): ValidationState {
        val isMyDestinationAvailable = dispatchDatasource.getDriverStatus().myDestinationVisible
        val isTooltipVisible = driverDataSource.getPreferenceTooltipVisibility().first()
        // firstOrNull yields null on an empty flow, where first above would throw.
        val isPetTooltipVisible = driverDataSource.getPetPreferenceTooltipVisibility().firstOrNull()

        // Checked in order: no destination hides all; the preference flag gives Shown before the
        // pet flag, when true, gives Visible; anything else is Hidden.
        return when {
            !isMyDestinationAvailable -> ValidationState.Hidden
            isTooltipVisible -> ValidationState.Shown
            isPetTooltipVisible == true -> ValidationState.Visible
            else -> ValidationState.Hidden
        }
    }
}
