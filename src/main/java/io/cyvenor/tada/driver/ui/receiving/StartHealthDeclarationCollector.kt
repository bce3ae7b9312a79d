/*
 * Passes each worker-start value from the driver view model to a new DailyHealthCheckStarter.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

internal suspend fun startHealthDeclarationCollector(activity: ReceivingActivity) {
    // collectLatest cancels an unfinished starter call as soon as a newer value arrives.
    activity.driverViewModel.startDailyHealthDeclarationWorker.collectLatest {
        DailyHealthCheckStarter(activity)(it)
    }
}
