/*
 * Updates swipe-button visibility for each state, and a newer state cancels an unfinished update.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.collectLatest

suspend fun SwipeButtonStateCollector(activity: DrivingActivity) = activity.drivingViewModel.swipeButtonState.collectLatest {
    swipeButtonVisibilityUpdater(activity, it)
}
