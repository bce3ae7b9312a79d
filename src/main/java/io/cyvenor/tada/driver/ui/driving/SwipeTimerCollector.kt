/*
 * Forwards each non-null timer value from the flow to the swipe button's setTimer; a null value
 * leaves the button unchanged.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.FlowCollector

internal class SwipeTimerCollector(private val activity: DrivingActivity) : FlowCollector<Int?> {
    override suspend fun emit(timer: Int?) {
        if (timer == null) return
        activity.binding.swipeBtn.setTimer(timer)
    }
}
