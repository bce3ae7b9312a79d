/*
 * Forwards the ride view model's proxy-phone loading flag to a visibility collector built for the
 * activity.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun ReceivingActivity.collectProxyPhoneLoading(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity,
) {
    // Collection starts when the owner reaches the given state and is cancelled when it falls
    // below it, then restarts on the next return.
    owner.lifecycle.repeatOnLifecycle(state) {
        rideViewModel.showProxyPhoneLoadingIndicator.collect(VisibilityCollector(activity))
    }
}
