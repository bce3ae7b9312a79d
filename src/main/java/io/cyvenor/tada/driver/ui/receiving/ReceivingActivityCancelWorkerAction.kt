/*
 * Wraps the cancellation of the health declaration check worker as a suspend function of Unit, so
 * it can be passed wherever such a handler is expected.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.worker.DailyHealthDeclarationCheckWorker

/**
 * Cancels the daily health declaration check worker.
 */
internal class ReceivingActivityCancelWorkerAction(
    private val activity: ReceivingActivity
) : suspend (Unit) -> Unit {
    /**
     * The Unit argument is ignored, and only the activity is used, as context for the
     * cancellation.
     */
    override suspend operator fun invoke(value: Unit) {
        DailyHealthDeclarationCheckWorker.cancelWorker(activity)
    }
}
