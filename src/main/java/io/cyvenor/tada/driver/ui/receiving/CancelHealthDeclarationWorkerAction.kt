/*
 * Cancels the daily health declaration check worker, using the receiving activity as the context.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.worker.DailyHealthDeclarationCheckWorker

internal fun cancelHealthDeclarationWorkerAction(activity: ReceivingActivity) {
    DailyHealthDeclarationCheckWorker.cancelWorker(activity)
}
