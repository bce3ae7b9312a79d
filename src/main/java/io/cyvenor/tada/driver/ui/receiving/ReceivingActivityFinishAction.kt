package io.cyvenor.tada.driver.ui.receiving

/**
 * Finishes the receiving activity together with the activities below it in the task.
 */
internal class ReceivingActivityFinishAction(
    private val activity: ReceivingActivity
) : () -> Unit {
    override operator fun invoke() {
        // Only activities below this one that share its affinity are finished.
        activity.finishAffinity()
    }
}
