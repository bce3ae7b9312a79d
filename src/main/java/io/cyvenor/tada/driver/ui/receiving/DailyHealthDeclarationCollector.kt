/*
 * Passes each daily health declaration value to the activity's ActionLaunchCollector, cancelling
 * an unfinished call when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

internal class DailyHealthDeclarationCollector(
    private val activity: ReceivingActivity,
) {
    suspend fun collect() {
        activity.driverViewModel.showDailyHealthDeclaration.collectLatest {
            activity.ActionLaunchCollector(it)
        }
    }
}
