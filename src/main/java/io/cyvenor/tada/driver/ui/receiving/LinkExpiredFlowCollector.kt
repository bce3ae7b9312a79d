/*
 * Runs showLoadingDialogAction on each link-expired emission from the driver view model and
 * ignores the emitted value.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

suspend fun linkExpiredFlowCollector(activity: ReceivingActivity) {
    activity.driverViewModel.showLinkExpiredMessage.collectLatest { showLoadingDialogAction(activity) }
}
