/*
 * Passes stopDailyHealthDeclarationWorker events to ReceivingActivityCancelWorkerAction, and
 * collectLatest cancels unfinished handling when a newer event arrives.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

suspend fun ReceivingActivity.StopWorkerEventCollector() {
    rideViewModel.stopDailyHealthDeclarationWorker.collectLatest(ReceivingActivityCancelWorkerAction(this))
}
