/*
 * Collects lists of ride result events and turns them into one batch of intents for
 * PaymentWaitHelpActivity.pushActivities. The stack order is set by the order in which the intents
 * are added, not by the order of the list.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import android.content.Intent
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds the follow-up screens in a fixed order (receiving, driving, review, balance) and pushes
 * them as one stack.
 */
class NextScreenPusher(
    private val activity: PaymentWaitHelpActivity,
) : FlowCollector<List<RideResultEvent>> {
    override suspend fun emit(value: List<RideResultEvent>) {
        // A finishing activity or an empty list pushes nothing, so no screens start over a closing
        // host.
        if (activity.isFinishing || value.isEmpty()) return

        val nextScreenIntents = mutableListOf<Intent?>()

        if (value.contains(RideResultEvent.ReceivingEvent)) {
            nextScreenIntents.add(ReceivingActivity.createIntent(activity, currentRequestCallInfo = true))
        }

        if (value.contains(RideResultEvent.DrivingEvent)) {
            nextScreenIntents.add(DrivingActivity.createIntent(activity))
        }

        // If the list holds several Review events, only the first is used; the Balance block below
        // works the same way.
        value.filterIsInstance<RideResultEvent.Review>()
            .firstOrNull()
            ?.let { event ->
                nextScreenIntents.add(
                    ReviewActivity.createIntent(activity, ReviewSource.RIDE, event.ride.id, event.ride.riderUuid),
                )
            }

        value.filterIsInstance<RideResultEvent.Balance>()
            .firstOrNull()
            ?.let { event ->
                nextScreenIntents.add(
                    ShowBalanceEarnedActivity.createIntent(activity, event.balanceResponse, event.ride),
                )
            }

        // Null intents are dropped before pushing, so a null from any createIntent just leaves
        // that screen out.
        activity.pushActivities(*nextScreenIntents.filterNotNull().toTypedArray())
    }
}
