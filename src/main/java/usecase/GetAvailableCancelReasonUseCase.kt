/*
 * Fetches a ride's available cancel reasons from the ride service and turns each one into a
 * CancelReasonItem.
 */
package usecase

import app.driver.repository.RideService
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonItem
import kotlinx.coroutines.CoroutineDispatcher

class GetAvailableCancelReasonUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
) : CoroutineUseCase<GetAvailableCancelReasonParameter, List<CancelReasonItem>>(dispatcher) {

    /**
     * Destructuring takes the first two components of each reason type, so their order decides
     * which becomes the type and which becomes the text.
     */
    override suspend fun execute(parameters: GetAvailableCancelReasonParameter) =
        rideDataSource.getAvailableCancelReason(parameters.rideId).availableCancelReasonTypes.map { (id, text) ->
            CancelReasonItem(
                type = id,
                text = text
            )
        }
}
