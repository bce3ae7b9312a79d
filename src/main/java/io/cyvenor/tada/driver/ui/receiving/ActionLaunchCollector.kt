/*
 * Opens the daily health declaration through the activity's result launcher, passing the action
 * along.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationContract

fun ReceivingActivity.ActionLaunchCollector(action: () -> Unit) {
    activityResultLauncher.launch(DailyHealthDeclarationContract.Params(action))
}
