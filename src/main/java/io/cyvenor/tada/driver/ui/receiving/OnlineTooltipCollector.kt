/*
 * Forwards each onlineTooltipVisibleState value, with the activity, to onlineToggleVisibility;
 * collectLatest cancels a toggle still running when a newer value comes.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

class OnlineTooltipCollector(private val activity: ReceivingActivity) {
  suspend fun collect() {
    activity.rideViewModel.onlineTooltipVisibleState.collectLatest {
      onlineToggleVisibility(it, activity)
    }
  }
}
