/*
 * Passes each proxyPhoneErrorPopup value from the view model to a RideDialogCollector for the
 * activity, collecting only while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun proxyPhoneErrorObserver(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: DrivingActivity
) {
    // repeatOnLifecycle cancels the block when the lifecycle drops below state, restarts it on
    // return, and suspends the caller until the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.drivingViewModel.proxyPhoneErrorPopup.collect(DrivingActivity.RideDialogCollector(activity))
    }
}
