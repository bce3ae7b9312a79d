/*
 * Calls the activity's fake-location handler for every detection emission and ignores the emitted
 * value.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

suspend fun fakeLocationFlowCollector(activity: ReceivingActivity) {
    activity.rideViewModel.fakeLocationDetected.collectLatest { activity.onFakeLocationDetected() }
}
