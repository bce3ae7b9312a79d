/*
 * Opens the confirm dialog on every auto-accept warning emission and ignores the emitted value
 * itself.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

suspend fun autoAcceptWarningFlowCollector(activity: ReceivingActivity) {
    activity.rideViewModel.showAutoAcceptWarningDialog.collectLatest { activity.showConfirmDialog() }
}
