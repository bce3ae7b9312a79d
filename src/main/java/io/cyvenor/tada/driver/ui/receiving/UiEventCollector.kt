/*
 * Routes driverViewModel.uiEvent to ReceivingActivityStateCollector, keeping only the newest
 * event's handling alive.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

suspend fun ReceivingActivity.UiEventCollector() {
    driverViewModel.uiEvent.collectLatest(ReceivingActivityStateCollector(this))
}
