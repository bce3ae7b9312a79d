/*
 * Callback that finishes the receiving activity together with the activities below it that share
 * its affinity.
 */
package io.cyvenor.tada.driver.ui.receiving

class FinishAffinityAction(private val activity: ReceivingActivity) : () -> Unit {
    override fun invoke() {
        activity.finishAffinity()
    }
}
