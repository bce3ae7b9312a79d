package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.ui.component.SwipeButton

// Returns the remaining drop-off time in seconds, or null when no drop-off is running.
internal fun dropOffTimerMapper(swipeState: RideStatusState.RideStatusDetails?, rideCounter: Long?): Int? {
    if (rideCounter == null) return null

    val swipeStatus = swipeState?.status
    if (swipeStatus !is SwipeButton.SwipeStatus.DropOff) return null

    // Elapsed time since drop-off start is subtracted from the duration; this goes negative once
    // the duration has passed.
    val timerLeft = RideStatusState.DROP_OFF_DURATION - (rideCounter - swipeStatus.startTimeMillis)
    // Integer division truncates toward zero: 1999 ms gives 1, and -500 ms gives 0.
    return (timerLeft / 1000).toInt()
}
