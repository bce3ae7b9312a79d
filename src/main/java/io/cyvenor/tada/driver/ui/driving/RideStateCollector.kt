/*
 * Turns DrivingNavigationEvent values into screen changes. The receiving route can show a long
 * toast saying the ride was canceled, then starts the receiving screen on its own. The review
 * route pushes the receiving screen followed by a review screen for the event's ride and rider.
 */
package io.cyvenor.tada.driver.ui.driving

import android.widget.Toast
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource

internal class RideStateCollector(
    private val activity: DrivingActivity
) {

    suspend operator fun invoke(event: DrivingNavigationEvent) {
        when (event) {
            is DrivingNavigationEvent.NavigateToReceiving -> {
                // The event's showToast flag decides whether the driver sees the cancellation
                // message before the screen changes.
                if (event.showToast) {
                    showToast(activity, activity.getString(R.string.your_ride_has_been_canceled), Toast.LENGTH_LONG)
                }
                val receivingIntent = ReceivingActivity.createIntent(activity)

                activity.startActivity(receivingIntent)
            }

            is DrivingNavigationEvent.NavigateToReview -> {
                val receivingIntent = ReceivingActivity.createIntent(activity)
                // The review screen is opened with ReviewSource.RIDE plus the ride's id and
                // riderUuid.
                val reviewIntent = ReviewActivity.createIntent(
                    activity,
                    ReviewSource.RIDE,
                    event.ride.id,
                    event.ride.riderUuid
                )

                // filterNotNull drops an intent if either createIntent call returns null; the rest
                // keep the receiving-then-review order.
                activity.pushActivities(
                    *mutableListOf(receivingIntent, reviewIntent).filterNotNull().toTypedArray()
                )
            }
        }
    }
}
