/*
 * Confirmation callback that reports the confirmation to the ride view model, then finishes the
 * activity and its affinity stack.
 */
package io.cyvenor.tada.driver.ui.receiving

class MaintenanceConfirmAction(
    private val activity: ReceivingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.rideViewModel.onMaintenanceConfirmed()
        activity.finishAffinity()
    }
}
