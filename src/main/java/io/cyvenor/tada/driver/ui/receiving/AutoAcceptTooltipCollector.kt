/*
 * Links auto-accept tooltip visibility: emitAutoAcceptTooltip pushes a flag into the view model's
 * mutable flow, and collect hands each flag, with the activity, to adToggleVisibility.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

class AutoAcceptTooltipCollector(private val activity: ReceivingActivity) {
  suspend fun collect() {
    // collectLatest cancels a toggle still running when a newer flag arrives.
    activity.rideViewModel.autoAcceptTooltipVisibleFlow.collectLatest {
      adToggleVisibility(it, activity)
    }
  }
}

suspend fun ReceivingActViewModel.emitAutoAcceptTooltip(visible: Boolean) {
    autoAcceptTooltipVisibleFlowMutable.emit(visible)
}
