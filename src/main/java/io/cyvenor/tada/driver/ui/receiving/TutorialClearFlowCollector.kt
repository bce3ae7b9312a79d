/*
 * Calls checkDriverInitialInfo on the activity each time a tutorial-clear event is emitted and
 * ignores the value.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

suspend fun tutorialClearFlowCollector(activity: ReceivingActivity) {
    activity.rideViewModel.tutorialClearEvent.collectLatest { activity.checkDriverInitialInfo() }
}
