/*
 * Launches a coroutine that collects the ride view model's proxyPhoneErrorPopup into a
 * RideDialogCollector for the activity. Collection restarts whenever the owner reaches the given
 * state and stops below it.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.WatchOnLifecycleBlock14(owner: LifecycleOwner, state: Lifecycle.State, activity: ReceivingActivity) {
    launch {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.rideViewModel.proxyPhoneErrorPopup.collect(io.cyvenor.tada.driver.ui.receiving.RideDialogCollector(activity))
        }
    }
}
