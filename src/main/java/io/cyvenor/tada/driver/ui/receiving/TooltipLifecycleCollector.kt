/*
 * While the owner is at least minState, each visible-tooltip value arms an outside-touch listener
 * that hides the tooltip.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun ReceivingActivity.collectAutoAcceptTooltip(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        rideViewModel.isTooltipVisible.collect {
            // A false value leaves any listener already set in place; nothing is removed here.
            if (it) {
                callOnTouchListener.setOnOutsideCancelListener {
                    rideViewModel.hideTooltip()
                }
            }
        }
    }
}
