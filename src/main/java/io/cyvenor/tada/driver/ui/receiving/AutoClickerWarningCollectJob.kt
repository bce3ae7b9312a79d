/*
 * Forwards auto-clicker warning events to the activity; collectLatest cancels an unfinished
 * handler when newer arrives.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

suspend fun autoClickerWarningCollectJob(activity: ReceivingActivity) {
    activity.driverViewModel.autoClickerWarningEvent.collectLatest {
        activity.collectAutoClickerWarning(it, activity)
    }
}
