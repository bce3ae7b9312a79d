/*
 * Turns each non-null ride emitted to it into a move to HistoryDetailActivity for that ride, then
 * closes the detail screen.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.history.HistoryDetailActivity
import kotlinx.coroutines.flow.FlowCollector

internal class RideHistoryNavigator(
    private val activity: PelleTorDetailActivity
) : FlowCollector<RideModel?> {
    override suspend fun emit(value: RideModel?) {
        // Null values are skipped, leaving the current screen open.
        value?.let {
            activity.startActivity(
                HistoryDetailActivity.createIntent(
                    activity, it
                )
            )
            activity.finish()
        }
    }
}
