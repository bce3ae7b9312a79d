/*
 * On each fetched result, builds a list of intents in order and pushes them together. The list
 * starts with DrivingActivity if the response has a next ride with a non-blank id, otherwise
 * ReceivingActivity. ReviewActivity for this ride follows, and ShowBalanceEarnedActivity comes
 * last, only when the balance changed. The order of the list is the order passed to
 * pushActivities.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import android.content.Intent
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [OrderResultConfirmViewModel.FetchRideData] and navigates: [DrivingActivity]/[ReceivingActivity],
 * [ReviewActivity], and optionally [ShowBalanceEarnedActivity].
 */
class RideNavigationEmitter(
    private val activity: OrderResultConfirmActivity,
    private val rideModel: RideModel
) : FlowCollector<OrderResultConfirmViewModel.FetchRideData> {

    override suspend fun emit(value: OrderResultConfirmViewModel.FetchRideData) {
        val data = value.nearbyRideRequestsResponse
        val intents = ArrayList<Intent?>()
        val nextRide = data.next
        val nextRideId = nextRide?.id
        // A null or blank id, such as one made only of spaces, counts as no next ride.
        if (nextRideId != null && nextRideId.isNotBlank()) {
            intents.add(DrivingActivity.createIntent(activity))
        } else {
            intents.add(ReceivingActivity.createIntent(activity))
        }
        intents.add(ReviewActivity.createIntent(
            activity,
            ReviewSource.RIDE,
            rideModel.id,
            rideModel.riderUuid
        ))
        val boomPay = value.balanceResponse
        // Comparing with true treats a null balanceResponse as unchanged.
        if (boomPay?.isBalanceChanged == true) {
            intents.add(ShowBalanceEarnedActivity.createIntent(activity, boomPay, rideModel))
        }
        // The list is typed Intent?, so filterNotNull drops any null intent before the spread.
        activity.pushActivities(*intents.filterNotNull().toTypedArray())
    }
}
