/*
 * Chooses the swipe button state from a ride's status and publishes it, paired with the ride, on
 * swipeState. Statuses are compared by their ordering, and only rides at INUSE or later suspend on
 * the start-time use case, whose result becomes the DropOff start time read by dropOffTimerMapper.
 */
package io.cyvenor.tada.driver.ui.driving

import app.driver.api.Resource
import app.ride2.RideStatus2
import app.ride3.GetRideStartTimeUseCase
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.component.SwipeButton

internal suspend fun updateSwipeUiState(viewModel: RideStatusState, rideModel: RideModel) {
    // Branches run top to bottom, so each threshold bounds the branch below it: a status at PICKUP
    // but before PICKUP_ARRIVED gives Reset.
    val status = when {
        rideModel.rideStatusEnum < RideStatus.PICKUP -> SwipeButton.SwipeStatus.Idle

        rideModel.rideStatusEnum < RideStatus.PICKUP_ARRIVED -> {
            viewModel.preference.sendbirdLastMessage = null
            SwipeButton.SwipeStatus.Reset
        }

        rideModel.rideStatusEnum < RideStatus.INUSE -> SwipeButton.SwipeStatus.Warning

        else -> {
            val result = viewModel.getRideStartTimeUseCase(
                GetRideStartTimeUseCase.Param(
                    rideId = rideModel.id,
                    headingToWayPoint = rideModel.headingToWayPoint,
                    rideStatusDomainType = RideStatus2.fromValue(rideModel.rideStatusEnum.value),
                ),
            )
            // Falls back to 0 when the start time could not be loaded.
            val rideStartTime = (result as? Resource.Success)?.dataModel?.startTime ?: 0L

            SwipeButton.SwipeStatus.DropOff(rideStartTime)
        }
    }

    viewModel.swipeState.emit(RideStatusState.RideStatusDetails(rideModel, status))
}
