/*
 * Passes sendBirdMessageSdkV4State values to a SendbirdMessageCollector for the activity,
 * collecting only while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun sendBirdStateObserver(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: DrivingActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.drivingViewModel.sendBirdMessageSdkV4State.collect(DrivingActivity.SendbirdMessageCollector(activity))
    }
}
