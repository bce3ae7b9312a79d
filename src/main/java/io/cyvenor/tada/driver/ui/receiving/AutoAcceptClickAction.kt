/*
 * Callback that passes an auto-accept click to the ride view model, along with the mobile service
 * id read from the activity context.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.ui.getMobileServiceId

/**
 * Auto-accept 클릭 콜백
 */
internal class AutoAcceptClickAction(private val activity: ReceivingActivity) : () -> Unit {
    override fun invoke() {
        activity.rideViewModel.onAutoAcceptClicked(activity.context.getMobileServiceId())
    }
}
