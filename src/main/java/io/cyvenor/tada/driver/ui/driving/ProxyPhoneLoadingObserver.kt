/*
 * Passes showProxyPhoneLoadingIndicator values to a VisibilityCollector for the activity,
 * restarting collection each time the owner's lifecycle climbs back to state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun proxyPhoneLoadingObserver(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: DrivingActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.drivingViewModel.showProxyPhoneLoadingIndicator.collect(DrivingActivity.VisibilityCollector(activity))
    }
}
