/*
 * Feeds rideViewModel.autoClickerWarningEvent to a ComposeContentCollector, dropping unfinished
 * handling when a newer event arrives.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

suspend fun ReceivingActivity.AutoClickerWarningCollector() {
    rideViewModel.autoClickerWarningEvent.collectLatest(ComposeContentCollector(this))
}
