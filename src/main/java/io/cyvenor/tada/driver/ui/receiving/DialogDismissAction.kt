/*
 * Sets the activity's biometricDialogHolder to null each time it is invoked.
 */
package io.cyvenor.tada.driver.ui.receiving

internal class DialogDismissAction(private val activity: ReceivingActivity) : () -> Unit {
    override fun invoke() {
        activity.biometricDialogHolder = null
    }
}
