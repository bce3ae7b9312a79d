/*
 * Passes proxyPhoneResponse values to a PhoneCallRequestCollector for the activity, collecting
 * only while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun proxyPhoneResponseObserver(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: DrivingActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.drivingViewModel.proxyPhoneResponse.collect(DrivingActivity.PhoneCallRequestCollector(activity))
    }
}
